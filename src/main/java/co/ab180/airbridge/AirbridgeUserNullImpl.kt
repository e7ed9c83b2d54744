/*
 * Stands in as an AirbridgeUser that keeps id, email and phone as plain properties but silently
 * ignores every attribute and alias change.
 */
package co.ab180.airbridge

class AirbridgeUserNullImpl internal constructor(
    override var id: String? = null,
    override var email: String? = null,
    override var phone: String? = null
) : AirbridgeUser {
    override fun setAttribute(key: String, value: String) = Unit
    override fun setAttribute(key: String, value: Int) = Unit
    override fun setAttribute(key: String, value: Long) = Unit
    override fun setAttribute(key: String, value: Float) = Unit
    override fun setAttribute(key: String, value: Boolean) = Unit
    override fun removeAttribute(key: String) = Unit
    override fun clearAttributes() = Unit
    /**
     * A new empty map is returned on each call, so changes made to it are never kept.
     */
    override fun getAttributes() = mutableMapOf<String, Any>()
    override fun setAlias(key: String, value: String) = Unit
    override fun removeAlias(key: String) = Unit
    override fun clearAlias() = Unit
    override fun getAlias() = mutableMapOf<String, String>()
}
