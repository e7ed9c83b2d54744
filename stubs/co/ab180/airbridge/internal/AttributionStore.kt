// Stand-in for the unserved Airbridge SDK's internals: the store of the attribution result, kept in the app's preferences.
package co.ab180.airbridge.internal

import android.content.Context
import co.ab180.airbridge.internal.json.JsonTypes
import com.google.gson.Gson
import org.koin.core.context.GlobalContext
import java.io.Closeable

interface AttributionStore : Closeable {
    fun hasResult(): Boolean
    fun get(): Map<String, String>
    fun put(result: Map<String, String>)
    fun setAttributed(attributed: Boolean)
}

class AttributionStoreImpl : AttributionStore {
    private val prefs = GlobalContext.get().get<Context>().getSharedPreferences("airbridge-attribution", Context.MODE_PRIVATE)

    override fun hasResult(): Boolean = prefs.getBoolean("attributed", false)

    override fun get(): Map<String, String> =
        prefs.getString("result", null)?.let { json -> Gson().fromJson<Map<String, String>>(json, JsonTypes.MapType().type) } ?: emptyMap()

    override fun put(result: Map<String, String>) {
        prefs.edit().putString("result", Gson().toJson(result)).apply()
    }

    override fun setAttributed(attributed: Boolean) {
        prefs.edit().putBoolean("attributed", attributed).apply()
    }

    override fun close() = Unit
}
