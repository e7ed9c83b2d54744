// Stand-in for the unserved Airbridge SDK's internals: the web bridge ("AirbridgeNative") through which a page sets the user and tracks events.
package co.ab180.airbridge.internal.hybrid

import android.webkit.JavascriptInterface
import co.ab180.airbridge.internal.EventTracker
import co.ab180.airbridge.internal.hybrid.event.HybridEventBuilder
import co.ab180.airbridge.internal.json.JsonTypes
import co.ab180.airbridge.internal.model.type.EventDestination
import co.ab180.airbridge.internal.model.type.EventSource
import co.ab180.airbridge.internal.storage.user.UserStore
import com.google.gson.Gson

class AirbridgeJavascriptInterface(
    private val webToken: String,
    private val userStore: UserStore,
    private val eventTracker: EventTracker
) {
    @JavascriptInterface
    fun getWebToken(): String = webToken

    /** Takes {"id", "email", "phone", "attributes": {...}, "alias": {...}}; a key left out leaves that part as it was. */
    @JavascriptInterface
    fun setUser(json: String) {
        val user = try {
            Gson().fromJson<Map<*, *>>(json, JsonTypes.MapType().type) ?: return
        } catch (e: Exception) {
            return
        }
        if ("id" in user) userStore.id = user["id"] as? String
        if ("email" in user) userStore.email = user["email"] as? String
        if ("phone" in user) userStore.phone = user["phone"] as? String
        (user["attributes"] as? Map<*, *>)?.forEach { (key, value) ->
            if (key is String && value != null) userStore.setAttribute(key, value)
        }
        (user["alias"] as? Map<*, *>)?.forEach { (key, value) ->
            if (key is String && value is String) userStore.setAlias(key, value)
        }
    }

    @JavascriptInterface
    fun clearUser() = userStore.clearUser()

    @JavascriptInterface
    fun trackEvent(json: String) {
        HybridEventBuilder(json).toEvent()?.let {
            eventTracker.trackEvent(EventDestination.UNDEFINED, EventSource.USER, it)
        }
    }
}
