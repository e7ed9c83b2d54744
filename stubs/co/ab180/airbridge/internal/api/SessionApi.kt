// Stand-in for the unserved Airbridge SDK's internals: the Airbridge server API. The server is not rebuilt: every request is answered 503 and nothing
// is sent anywhere.
package co.ab180.airbridge.internal.api

interface SessionApi {
    suspend fun post(path: String, body: Map<String, Any?>): Map<String, Any?>
}

class SessionApiImpl : SessionApi {
    override suspend fun post(path: String, body: Map<String, Any?>): Map<String, Any?> =
        throw ApiError(503, "Airbridge server is not available ($path)")
}
