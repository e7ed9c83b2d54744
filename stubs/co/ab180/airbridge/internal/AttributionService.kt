// Stand-in for the unserved Airbridge SDK's internals: the attribution service. Airbridge's server is not rebuilt: a deep link resolves to itself and no
// attribution result is ever returned.
package co.ab180.airbridge.internal

class AttributionService {
    suspend fun getActualDeeplink(dataString: String?): String? = dataString?.takeIf { it.isNotEmpty() }

    suspend fun getAttributionResult(attempt: Int): Map<String, String>? {
        AirbridgeLogger.log("Attribution result request #$attempt: no Airbridge server to answer")
        return null
    }
}
