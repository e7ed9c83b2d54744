// Stand-in for the unserved Airbridge SDK's internals: the public user interface.
package co.ab180.airbridge

interface AirbridgeUser {
    var id: String?
    var email: String?
    var phone: String?
    fun setAttribute(key: String, value: String)
    fun setAttribute(key: String, value: Int)
    fun setAttribute(key: String, value: Long)
    fun setAttribute(key: String, value: Float)
    fun setAttribute(key: String, value: Boolean)
    fun removeAttribute(key: String)
    fun clearAttributes()
    fun getAttributes(): Map<String, Any>
    fun setAlias(key: String, value: String)
    fun removeAlias(key: String)
    fun clearAlias()
    fun getAlias(): Map<String, String>
}
