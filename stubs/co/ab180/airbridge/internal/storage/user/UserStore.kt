// Stand-in for the unserved Airbridge SDK's internals: the user and device-alias store, kept in the app's preferences.
package co.ab180.airbridge.internal.storage.user

import android.content.Context
import co.ab180.airbridge.internal.json.JsonTypes
import com.google.gson.Gson
import org.koin.core.context.GlobalContext

interface UserStore {
    var id: String?
    var email: String?
    var phone: String?
    fun getAlias(): Map<String, String>
    fun setAlias(key: String, value: String)
    fun removeAlias(key: String)
    fun clearAlias()
    fun getAttributes(): Map<String, Any>
    fun setAttribute(key: String, value: Any)
    fun removeAttribute(key: String)
    fun clearAttributes()
    fun getDeviceAlias(): Map<String, String>
    fun setDeviceAlias(key: String, value: String)
    fun removeDeviceAlias(key: String)
    fun clearDeviceAlias()
    fun clearUser()
}

class UserStoreImpl : UserStore {
    private val prefs = GlobalContext.get().get<Context>().getSharedPreferences("airbridge-user", Context.MODE_PRIVATE)
    private val gson = Gson()

    override var id: String?
        get() = prefs.getString("id", null)
        set(value) = prefs.edit().putString("id", value).apply()
    override var email: String?
        get() = prefs.getString("email", null)
        set(value) = prefs.edit().putString("email", value).apply()
    override var phone: String?
        get() = prefs.getString("phone", null)
        set(value) = prefs.edit().putString("phone", value).apply()

    @Suppress("UNCHECKED_CAST")
    private fun <V> map(key: String): MutableMap<String, V> =
        (prefs.getString(key, null)?.let { gson.fromJson<Map<String, V>>(it, JsonTypes.MapType().type) } ?: emptyMap()).toMutableMap()

    @Synchronized
    private fun <V> edit(key: String, change: MutableMap<String, V>.() -> Unit) {
        val values = map<V>(key).apply(change)
        prefs.edit().putString(key, gson.toJson(values)).apply()
    }

    override fun getAlias(): Map<String, String> = map("alias")
    override fun setAlias(key: String, value: String) = edit<String>("alias") { put(key, value) }
    override fun removeAlias(key: String) = edit<String>("alias") { remove(key) }
    override fun clearAlias() = edit<String>("alias") { clear() }
    override fun getAttributes(): Map<String, Any> = map("attributes")
    override fun setAttribute(key: String, value: Any) = edit<Any>("attributes") { put(key, value) }
    override fun removeAttribute(key: String) = edit<Any>("attributes") { remove(key) }
    override fun clearAttributes() = edit<Any>("attributes") { clear() }
    override fun getDeviceAlias(): Map<String, String> = map("device_alias")
    override fun setDeviceAlias(key: String, value: String) = edit<String>("device_alias") { put(key, value) }
    override fun removeDeviceAlias(key: String) = edit<String>("device_alias") { remove(key) }
    override fun clearDeviceAlias() = edit<String>("device_alias") { clear() }

    /** Drops the user (id, email, phone, attributes and aliases); device aliases stay. */
    override fun clearUser() {
        prefs.edit().remove("id").remove("email").remove("phone").remove("alias").remove("attributes").apply()
    }
}
