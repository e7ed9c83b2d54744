/*
 * A process-wide facade whose public calls each check a one-time init flag and throw
 * AirbridgeSDKNotInitializedException if init has not run. Most calls then return early, or return
 * null-object implementations, when the SDK is disabled. Otherwise they resolve collaborators from
 * the shared AirbridgeInstance's Koin container and delegate to them. The instance and the flag
 * are the only state shared across calls. init must be called before any other public method.
 */
package co.ab180.airbridge

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import co.ab180.airbridge.event.Event
import co.ab180.airbridge.event.StandardEventCategory
import co.ab180.airbridge.internal.AirbridgeLogger
import co.ab180.airbridge.internal.DeeplinkHandler
import co.ab180.airbridge.internal.EventTracker
import co.ab180.airbridge.internal.model.type.EventDestination
import co.ab180.airbridge.internal.model.type.EventSource
import co.ab180.airbridge.internal.storage.user.UserStore
import co.ab180.airbridge.internal.hybrid.AirbridgeJavascriptInterface
import co.ab180.airbridge.throwable.AirbridgeSDKNotInitializedException
import org.koin.core.Koin
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

object Airbridge {
    /**
     * Set to true once, inside init, and never reset in this object; every guarded entry point
     * reads it.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Created when the object first loads, before init runs; the init guards stop public calls
     * from using it until init has been called.
     */
    private val instance = AirbridgeInstance()

    // Dependencies are resolved from the SDK instance's own Koin container
    private fun getKoin(): Koin = instance.koin

    @JvmStatic
    fun init(application: Application, airbridgeConfig: AirbridgeConfig) {
        // getAndSet lets only the first caller see false and initialize, even with concurrent
        // callers; every later init returns silently, so a second config is ignored.
        if (initialized.getAndSet(true)) {
            return
        }
        instance.init(application, airbridgeConfig)
    }

    @JvmStatic
    @JvmOverloads
    fun click(placementId: String, callback: AirbridgeCallback<Boolean>? = null) {
        if (!initialized.get()) throw AirbridgeSDKNotInitializedException()
        // A disabled SDK makes this a silent no-op, and the callback is never invoked.
        if (!instance.isSdkEnabled) return
        // A fresh AirbridgePlacement is built each call. Stopped tracking is passed in as a flag
        // rather than skipping the click, so placement handling still runs.
        createAirbridgePlacementInstance()
            .click(placementId, !instance.isTrackingStarted, callback)
    }

    @JvmStatic
    fun trackEvent(event: Event) {
        if (!initialized.get()) throw AirbridgeSDKNotInitializedException()
        if (!instance.isSdkEnabled) return
        // Unlike click and impression, the event is dropped outright when tracking is stopped, and
        // only an info log records it.
        if (!instance.isTrackingStarted) {
            AirbridgeLogger.info("The Event will be ignored because tracking is not started")
            return
        }
        // Events reaching this point are tagged as user-sourced with an undefined destination.
        getKoin().get<EventTracker>()
            .trackEvent(EventDestination.UNDEFINED, EventSource.USER, event)
    }

    @JvmStatic
    @JvmOverloads
    fun trackEvent(
        category: StandardEventCategory,
        action: String? = null,
        label: String? = null,
        value: Number? = null,
        semanticAttributes: Map<String, Any?>? = null,
        customAttributes: Map<String, Any?>? = null
    ) {
        // The convenience overloads build an Event and route it through trackEvent(Event), so the
        // same init, enabled and tracking checks apply; @JvmOverloads gives Java callers versions
        // without the trailing defaulted parameters.
        trackEvent(Event(category, action, label, value, semanticAttributes, customAttributes))
    }

    @JvmStatic
    @JvmOverloads
    fun trackEvent(
        category: String,
        action: String? = null,
        label: String? = null,
        value: Number? = null,
        semanticAttributes: Map<String, Any?>? = null,
        customAttributes: Map<String, Any?>? = null
    ) {
        trackEvent(Event(category, action, label, value, semanticAttributes, customAttributes))
    }

    @JvmStatic
    fun clearDeviceAlias() {
        // There is no guard here; getDeviceInfo throws before init and returns the null
        // implementation when the SDK is disabled, so the alias calls below inherit both
        // behaviours.
        getDeviceInfo().clearDeviceAlias()
    }

    @JvmStatic
    @Throws(IOException::class)
    fun disableSDK() {
        if (!initialized.get()) throw AirbridgeSDKNotInitializedException()
        // Only init is checked, not the enabled state, so disable and enable work as toggles in
        // either state.
        instance.disableSDK()
    }

    @JvmStatic
    fun enableSDK() {
        if (!initialized.get()) throw AirbridgeSDKNotInitializedException()
        instance.enableSDK()
    }

    @JvmStatic
    fun expireUser() {
        if (!initialized.get()) throw AirbridgeSDKNotInitializedException()
        if (!instance.isSdkEnabled) return
        getKoin().get<EventTracker>()
            .expireUser()
    }

    @JvmStatic
    fun fetchAirbridgeGeneratedUUID(success: OnSuccess<String>): Boolean {
        if (!initialized.get()) throw AirbridgeSDKNotInitializedException()
        // Returns false without calling success when disabled; true means success was already
        // called, synchronously, with the UUID.
        if (!instance.isSdkEnabled) return false
        success(getDeviceInfo().getAirbridgeGeneratedUUID())
        return true
    }

    @JvmStatic
    fun getCurrentUser(): AirbridgeUser {
        if (!initialized.get()) throw AirbridgeSDKNotInitializedException()
        // When disabled, a null-object user is returned instead of throwing, so callers never
        // receive null.
        if (!instance.isSdkEnabled) return AirbridgeUserNullImpl()
        val userStore = getKoin().get<UserStore>()
        return AirbridgeUserImpl(userStore)
    }

    @JvmStatic
    fun getDeeplink(intent: Intent, callback: AirbridgeCallback<Uri?>) {
        if (!initialized.get()) {
            throw AirbridgeSDKNotInitializedException()
        }
        if (!instance.isSdkEnabled) return

        getKoin().get<DeeplinkHandler>()
            .handleDeeplink(intent, callback)
    }

    @JvmStatic
    fun getDeviceInfo(): AirbridgeDeviceInfo {
        if (!initialized.get()) throw AirbridgeSDKNotInitializedException()
        if (!instance.isSdkEnabled) return AirbridgeDeviceInfoNullImpl()
        // Each of the four dependencies is resolved by the type inferred from the matching
        // constructor parameter.
        return AirbridgeDeviceInfoImpl(
            getKoin().get(),
            getKoin().get(),
            getKoin().get(),
            getKoin().get()
        )
    }

    @JvmStatic
    fun impression(placementId: String) {
        if (!initialized.get()) throw AirbridgeSDKNotInitializedException()
        if (!instance.isSdkEnabled) return
        createAirbridgePlacementInstance()
            .impression(placementId, !instance.isTrackingStarted)
    }

    @ExperimentalAirbridgeApi
    @JvmStatic
    fun isInAppPurchaseTrackingEnabled(): Boolean {
        if (!initialized.get()) throw AirbridgeSDKNotInitializedException()
        // This flag is read without the SDK-enabled check that most other getters apply.
        return instance.isInAppPurchaseTrackingStarted
    }

    @JvmStatic
    fun isSDKEnabled(): Boolean {
        if (!initialized.get()) throw AirbridgeSDKNotInitializedException()
        return instance.isSdkEnabled
    }

    @JvmStatic
    fun isTrackingEnabled(): Boolean {
        if (!initialized.get()) throw AirbridgeSDKNotInitializedException()
        return instance.isTrackingStarted
    }

    @JvmStatic
    fun registerPushToken(pushToken: String) {
        if (!initialized.get()) throw AirbridgeSDKNotInitializedException()
        if (!instance.isSdkEnabled) return
        getKoin().get<EventTracker>()
            .registerPushToken(pushToken)
    }

    @JvmStatic
    fun removeDeviceAlias(name: String) {
        getDeviceInfo().removeDeviceAlias(name)
    }

    @JvmStatic
    fun setDeviceAlias(name: String, alias: String) {
        getDeviceInfo().setDeviceAlias(name, alias)
    }

    @SuppressLint("AddJavascriptInterface")
    @TargetApi(17)
    @JvmStatic
    fun setJavascriptInterface(webView: WebView, appName: String) {
        if (!initialized.get()) {
            throw AirbridgeSDKNotInitializedException()
        }

        if (!instance.isSdkEnabled) return

        // The bridge object is exposed to page scripts under the global name "AirbridgeNative",
        // and its two dependencies are resolved from Koin by constructor type.
        webView.addJavascriptInterface(
            AirbridgeJavascriptInterface(
                appName,
                getKoin().get(),
                getKoin().get()
            ),
            "AirbridgeNative"
        )
        AirbridgeLogger.info("Javascript interface has been injected ($appName)")
    }

    @JvmStatic
    @Throws(IOException::class)
    fun setSDKEnabled(isEnabled: Boolean) {
        if (!initialized.get()) throw AirbridgeSDKNotInitializedException()
        // Delegates to the public enableSDK and disableSDK, which repeat the init check; the
        // disable path may throw IOException.
        if (isEnabled) {
            enableSDK()
        } else {
            disableSDK()
        }
    }

    @ExperimentalAirbridgeApi
    @JvmStatic
    fun startInAppPurchaseTracking() {
        if (!initialized.get()) throw AirbridgeSDKNotInitializedException()
        // Only init is checked; the instance handles the state change whether or not the SDK is
        // enabled.
        instance.startInAppPurchaseTracking()
    }

    @JvmStatic
    fun startTracking() {
        if (!initialized.get()) throw AirbridgeSDKNotInitializedException()
        instance.startTracking()
    }

    @ExperimentalAirbridgeApi
    @JvmStatic
    fun stopInAppPurchaseTracking() {
        if (!initialized.get()) throw AirbridgeSDKNotInitializedException()
        instance.stopInAppPurchaseTracking()
    }

    @JvmStatic
    fun stopTracking() {
        if (!initialized.get()) throw AirbridgeSDKNotInitializedException()
        instance.stopTracking()
    }

    internal fun getLifecycleIntegration(): AirbridgeLifecycleIntegration? {
        return when {
            // These internal accessors return null or false before init instead of throwing, so
            // internal code can query them at any time.
            initialized.get() -> instance.lifecycleIntegration
            else -> null
        }
    }

    internal fun isInAppPurchaseIntegrationEnabled(): Boolean {
        return when {
            initialized.get() -> instance.isInAppPurchaseTrackingStarted
            else -> false
        }
    }

    /**
     * Called per click or impression, so each call gets a new placement wired with six
     * Koin-resolved dependencies.
     */
    private fun createAirbridgePlacementInstance(): AirbridgePlacement {
        return AirbridgePlacement(
            getKoin().get(),
            getKoin().get(),
            getKoin().get(),
            getKoin().get(),
            getKoin().get(),
            getKoin().get()
        )
    }
}
