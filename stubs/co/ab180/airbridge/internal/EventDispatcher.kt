// Stand-in for the unserved Airbridge SDK's internals: the session and push-token bookkeeping behind the tracker, kept in the app's preferences.
// Airbridge's server is not rebuilt, so no deferred deep link is ever fetched.
package co.ab180.airbridge.internal

import android.content.Context
import co.ab180.airbridge.AirbridgeConfig
import co.ab180.airbridge.event.Event
import co.ab180.airbridge.internal.model.type.EventDestination
import co.ab180.airbridge.internal.model.type.EventSource
import org.koin.core.context.GlobalContext

class EventDispatcher {
    private val context: Context = GlobalContext.get().get()
    private val config: AirbridgeConfig = GlobalContext.get().get()
    private val prefs = context.getSharedPreferences("airbridge-session", Context.MODE_PRIVATE)
    private var pushTokenGate: (() -> Boolean)? = null
    private var pushTokenSender: ((String) -> Unit)? = null

    fun isFirstLaunch(): Boolean = !prefs.getBoolean("launched", false)

    fun onLaunchCompleted() {
        prefs.edit().putBoolean("launched", true).apply()
    }

    fun prepareSession(sessionStart: Long) {
        if (sessionStart > 0) prefs.edit().putLong("last_active", sessionStart).apply()
    }

    fun isSessionExpired(now: Long): Boolean {
        val lastActive = prefs.getLong("last_active", 0L)
        return lastActive == 0L || now - lastActive > config.sessionTimeoutMillis
    }

    fun onBackgrounded(time: Long) = prepareSession(time)

    fun onForegrounded() = prepareSession(System.currentTimeMillis())

    suspend fun fetchDeferredDeeplink(): String? = null

    fun installData(): Map<String, Any?> = mapOf(
        "installTimestamp" to try {
            context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        } catch (e: Exception) {
            null
        }
    )

    fun resolveDestination(destination: EventDestination, deeplink: String?): EventDestination =
        if (destination == EventDestination.ORGANIC_INSTALL && !deeplink.isNullOrEmpty()) EventDestination.DEEPLINK_INSTALL else destination

    fun handlePlacementDeeplink(deeplinkUrl: String, onHandled: () -> Unit) {
        GlobalContext.get().get<EventTracker>().onDeeplinkMove(deeplinkUrl)
        onHandled()
    }

    fun trackCustomEvent(
        category: String,
        action: String,
        label: String?,
        semanticAttributes: MutableMap<String, String>?,
        customAttributes: Map<String, Any>?
    ) {
        GlobalContext.get().get<EventTracker>().trackEvent(
            EventDestination.UNDEFINED,
            EventSource.SDK,
            Event(category, action, label, null, semanticAttributes, customAttributes)
        )
    }

    /** The stored token is sent once, as soon as the gate lets it through. */
    @Synchronized
    fun observePushToken(gate: () -> Boolean, sender: (String) -> Unit) {
        pushTokenGate = gate
        pushTokenSender = sender
        sendPushToken()
    }

    @Synchronized
    fun putPushToken(pushToken: String) {
        prefs.edit().putString("push_token", pushToken).apply()
        sendPushToken()
    }

    fun pushToken(): String? = prefs.getString("push_token", null)

    @Synchronized
    fun stop() {
        pushTokenGate = null
        pushTokenSender = null
    }

    private fun sendPushToken() {
        val token = pushToken() ?: return
        val sender = pushTokenSender ?: return
        if (token == prefs.getString("push_token_sent", null) || pushTokenGate?.invoke() != true) return
        prefs.edit().putString("push_token_sent", token).apply()
        sender(token)
    }
}
