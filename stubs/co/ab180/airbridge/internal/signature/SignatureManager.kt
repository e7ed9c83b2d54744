// Stand-in for the unserved Airbridge SDK's internals: the holder of the SDK signature secret (used by the server requests, which are not rebuilt).
package co.ab180.airbridge.internal.signature

object SignatureManager {
    @Volatile
    var secretId: String? = null
        private set
    @Volatile
    var secret: String? = null
        private set

    fun setSecret(secretId: String?, secret: String?) {
        this.secretId = secretId
        this.secret = secret
    }
}
