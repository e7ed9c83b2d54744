// Stand-in for the unserved Airbridge SDK's internals: the event tracker contract (TrackerImpl is its implementation).
package co.ab180.airbridge.internal

import co.ab180.airbridge.event.Event
import co.ab180.airbridge.internal.model.type.EventDestination
import co.ab180.airbridge.internal.model.type.EventSource
import java.io.Closeable

interface EventTracker : Closeable {
    val isTracking: Boolean
    fun trackEvent(destination: EventDestination, source: EventSource, event: Event?)
    fun trackCustomEvent(
        category: String,
        action: String,
        label: String?,
        semanticAttributes: MutableMap<String, String>?,
        customAttributes: Map<String, Any>?
    )
    fun expireUser()
    fun registerPushToken(pushToken: String)
    fun prepareTracking()
    fun startTracking()
    fun stopTracking()
    fun stopTrackingInternal()
    fun stopTrackingTransmission()
    fun startInAppPurchaseTracking()
    fun stopInAppPurchaseTracking()
    fun isInAppPurchaseTracking(): Boolean
    fun sendDeferredDeeplinkRequest()
    fun onPlacementDeeplink(deeplinkUrl: String)
    fun onDeeplinkMove(url: String)
    fun setTrackInSessionLifeCycle(enabled: Boolean)
    fun startLifecycle()
    fun isLifecycleRegistered(): Boolean
    fun registerLifecycleTracking()
    fun resumeSession()
    fun stopSession()
}
