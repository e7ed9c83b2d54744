// Stand-in for the unserved Airbridge SDK's internals: the placement (ad click / impression) requests of the SDK.
package co.ab180.airbridge.internal.api

interface SessionStore {
    suspend fun request(placementId: String, deviceId: String?, trackingId: String?, type: String, test: Boolean): PlacementResult
}

class PlacementResult(val deeplink: String?, val fallbackDeeplink: String?, val appName: String?)

class SessionStoreImpl(private val name: String, private val token: String, private val api: SessionApi) : SessionStore {
    override suspend fun request(placementId: String, deviceId: String?, trackingId: String?, type: String, test: Boolean): PlacementResult {
        val answer = api.post(
            "/apps/$name/placements/$placementId/$type",
            mapOf("token" to token, "deviceId" to deviceId, "trackingId" to trackingId, "test" to test)
        )
        return PlacementResult(answer["deeplink"] as String?, answer["fallbackDeeplink"] as String?, answer["appName"] as String?)
    }
}
