/*
 * Turns app lifecycle changes and SDK calls into Seed records and hands them to the session
 * manager on one TrackerRunner. Lifecycle states come in through the LifecycleFlow.Collector
 * subscription, which is set up together with a StateHolder. Each handler picks an
 * EventDestination and may let the event dispatcher rewrite it for a deeplink. It then calls
 * trackSeed. Shared AtomicBoolean flags decide whether seeds are sent and whether the session
 * manager is paused or resumed. startTracking must run first, because trackSeed drops every seed
 * while tracking is false. Dependencies come lazily from the global Koin context.
 */
package co.ab180.airbridge.internal

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import co.ab180.airbridge.AirbridgeConfig
import co.ab180.airbridge.event.Event
import co.ab180.airbridge.event.Seed
import co.ab180.airbridge.internal.LifecycleFlow.State
import co.ab180.airbridge.internal.runner.TrackerRunner
import co.ab180.airbridge.internal.model.EventConverter
import co.ab180.airbridge.internal.model.type.EventDestination
import co.ab180.airbridge.internal.model.type.EventSource
import co.ab180.airbridge.internal.device.DeviceInfo
import co.ab180.airbridge.internal.util.DeeplinkUtils
import co.ab180.airbridge.internal.lifecycle.LifecycleObserver
import co.ab180.airbridge.internal.lifecycle.SessionManager
import co.ab180.airbridge.internal.storage.user.UserStore
import org.koin.core.context.GlobalContext
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TrackerImpl : EventTracker, StateHolder.Listener {
    /**
     * Every seed from trackSeed runs as a job on this runner, not on the caller's thread.
     */
    private val trackerRunner = TrackerRunner("tracker-runner")
    /**
     * GlobalContext.get() runs when the object is built, so Koin must already be started then; the
     * lookup itself waits for the first .value read.
     */
    private val contextInjection: Lazy<Context> = GlobalContext.get().inject<Context>()
    private val configInjection: Lazy<AirbridgeConfig> = GlobalContext.get().inject<AirbridgeConfig>()
    private val eventDispatcherInjection: Lazy<EventDispatcher> = GlobalContext.get().inject<EventDispatcher>()
    private val sessionManagerInjection: Lazy<SessionManager> = GlobalContext.get().inject<SessionManager>()
    private val lifecycleInjection: Lazy<LifecycleObserver> = GlobalContext.get().inject<LifecycleObserver>()
    private val deviceInfoInjection: Lazy<DeviceInfo> = GlobalContext.get().inject<DeviceInfo>()
    private val userStoreInjection: Lazy<UserStore> = GlobalContext.get().inject<UserStore>()
    private val context: Context get() = contextInjection.value
    private val config: AirbridgeConfig get() = configInjection.value
    private val eventDispatcher: EventDispatcher get() = eventDispatcherInjection.value
    private val sessionManagerInstance: SessionManager get() = sessionManagerInjection.value
    private val lifecycleObserver: LifecycleObserver get() = lifecycleInjection.value
    private val deviceInfo: DeviceInfo get() = deviceInfoInjection.value
    private val userStore: UserStore get() = userStoreInjection.value

    private val stateHolder: StateHolder = StateHolder()

    private val stopped = AtomicBoolean(false)
    private val tracking = AtomicBoolean(false)
    private val inAppPurchaseTracking = AtomicBoolean(false)

    /**
     * Read once when the object is built, so the config must already resolve then; after that only
     * setTrackInSessionLifeCycle changes it.
     */
    private var trackInSessionLifeCycle = config.isTrackInSessionLifeCycleEventEnabled
    /**
     * True while onAppLaunched picks the launch event; the push-token gate holds tokens back until
     * it turns false again.
     */
    private val deferredPending = AtomicBoolean(false)
    /**
     * Starts true, so resumeSession does nothing until a launch or foreground marks the session
     * live.
     */
    private val sessionEnded = AtomicBoolean(true)
    /**
     * Makes lifecycleObserver start once per registration, and stop only after it has started.
     */
    private val lifecycleRegistered = AtomicBoolean(false)

    /**
     * If background sending is on, the session stays live so resumeSession can resume it later;
     * otherwise it is paused and marked ended. The dispatcher is told in both cases.
     */
    private suspend fun onAppBackgrounded(sessionStart: Long) {
        if (config.isTransmitEventOnBackgroundEnabled) {
            sessionEnded.set(false)
        } else {
            sessionManagerInstance.pause()
            sessionEnded.set(true)
        }
        eventDispatcher.onBackgrounded(sessionStart)
    }

    private suspend fun processAppInstalledEvent(
        destination: EventDestination,
        sessionStart: Long,
        deeplinkUrl: String?,
        referrer: String?
    ) {
        var finalDestination = destination
        var finalDeeplinkUrl = deeplinkUrl
        // appInstalled event fire logic
        if (destination == EventDestination.ORGANIC_INSTALL) {
            // Only an organic install asks for a deferred deeplink, and the result replaces the
            // incoming deeplink. A null result keeps ORGANIC_INSTALL with a null deeplink; a
            // non-empty one switches to DEEPLINK_INSTALL and opens the link.
            val deferredDeeplink = eventDispatcher.fetchDeferredDeeplink()
            finalDeeplinkUrl = deferredDeeplink
            if (!deferredDeeplink.isNullOrEmpty()) {
                finalDestination = EventDestination.DEEPLINK_INSTALL
                processDeferredDeeplinkData(deferredDeeplink)
            }
        }
        // Unlike other seeds, this one carries installData and isInternalSource = true.
        trackSeed(
            Seed(
                finalDestination,
                eventDispatcher.installData(),
                sessionStart,
                EventSource.SDK,
                finalDeeplinkUrl,
                referrer,
                isInternalSource = true
            )
        )
    }

    /**
     * Runs on the main thread. The listener sees the transformed URI, but the intent opens the raw
     * deeplinkUrl. With no listener the link opens. FLAG_ACTIVITY_NEW_TASK lets the start work
     * from a non-Activity context.
     */
    private fun processDeferredDeeplinkData(deeplinkUrl: String) = GlobalScope.launch(Dispatchers.Main) {
        val shouldOpen = config.onDeferredDeeplinkReceiveListener
            ?.shouldLaunchReceivedDeferredDeeplink(Uri.parse(deviceInfo.transformDeeplink(deeplinkUrl)))
            ?: true
        if (shouldOpen) {
            try {
                val uri = Uri.parse(deeplinkUrl)
                Intent(Intent.ACTION_VIEW, uri).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    DeeplinkUtils.prepareIntent(this)
                }.also {
                    context.startActivity(it)
                }
            } catch (e: ActivityNotFoundException) {
                AirbridgeLogger.warn("Deferred deeplink data has been received but could not find any available activity that handle `$deeplinkUrl` link")
            }
        }
    }

    override fun stopTrackingInternal() {
        eventDispatcher.stop()
    }

    override fun stopTrackingTransmission() {
        // getAndSet clears the flag first, so a later registerLifecycleTracking can start the
        // observer again.
        if (!lifecycleRegistered.getAndSet(false)) {
            return
        }
        lifecycleObserver.stop()
    }

    override fun sendDeferredDeeplinkRequest() {
        sessionManagerInstance.pause()
    }

    private suspend fun onAppLaunched(
        rawUriString: String?,
        deeplink: String?,
        referrer: String?,
        sessionStart: Long
    ) {
        // Both flags are set before any suspending call, so push tokens wait until the launch
        // event is queued.
        sessionEnded.set(false)
        deferredPending.set(true)
        eventDispatcher.prepareSession(0L)

        // prepareSession(0L) runs before this check.
        val isBornSession = eventDispatcher.isSessionExpired(sessionStart)

        // appInstalled event logic
        var destination = when {
            eventDispatcher.isFirstLaunch() -> EventDestination.ORGANIC_INSTALL
            isBornSession -> EventDestination.ORGANIC_OPEN
            else -> EventDestination.ORGANIC_REOPEN
        }

        if (DeeplinkUtils.shouldHandleDeeplink(rawUriString, deeplink)) {
            // The dispatcher may replace the organic destination with one resolved from the
            // deeplink.
            destination = eventDispatcher.resolveDestination(destination, deeplink)
        }

        // track event
        when (destination) {
            EventDestination.ORGANIC_INSTALL, EventDestination.DEEPLINK_INSTALL -> processAppInstalledEvent(
                destination,
                sessionStart,
                deeplink,
                referrer,
            )
            // A reopen is only sent when session lifecycle events are tracked; otherwise the
            // paused session just resumes. ORGANIC_OPEN and other resolved destinations fall to
            // the else branch.
            EventDestination.ORGANIC_REOPEN -> {
                if (trackInSessionLifeCycle) {
                    trackInstallEvent(destination, sessionStart, deeplink, referrer)
                } else sessionManagerInstance.resume()
            }
            else -> trackInstallEvent(destination, sessionStart, deeplink, referrer)
        }

        // Cleared only after the launch seed is queued. Then push tokens may pass, the determine
        // listener is notified and the dispatcher is told the launch is done, in that order.
        deferredPending.set(false)
        registerPushTokenListener()
        notifyDeferredDeeplinkDetermined()
        eventDispatcher.onLaunchCompleted()
    }

    private suspend fun onAppInForegrounded(
        rawUriString: String?,
        deeplink: String?,
        referrer: String?,
        sessionStart: Long
    ) {
        sessionEnded.set(false)
        val sessionExpired = eventDispatcher.isSessionExpired(sessionStart)
        var destination =
            if (sessionExpired) EventDestination.FOREGROUND_WITH_SESSION_EXPIRED else EventDestination.FOREGROUND
        // The dispatcher hears about the foreground before any deeplink rewrites the destination.
        eventDispatcher.onForegrounded()

        if (DeeplinkUtils.shouldHandleDeeplink(rawUriString, deeplink)) {
            destination = eventDispatcher.resolveDestination(destination, deeplink)
        }

        // Example: session not expired, no deeplink, lifecycle tracking off. The destination stays
        // FOREGROUND, so there is a resume and no seed. An expired session or a deeplink
        // destination is always sent.
        if (destination == EventDestination.FOREGROUND && !trackInSessionLifeCycle) {
            // Do not track FOREGROUND unless session lifecycle events are tracked.
            sessionManagerInstance.resume()
        } else {
            trackSeed(
                Seed(
                    destination = destination,
                    eventTimestamp = sessionStart,
                    source = EventSource.SDK,
                    deeplink = deeplink,
                    referrer = referrer
                )
            )
        }
    }

    /**
     * The tracking flag is read when the job runs, not when it is queued. A seed queued just
     * before stopTracking is dropped if its job runs later.
     */
    private fun trackSeed(seed: Seed) = trackerRunner.launch {
        if (tracking.get()) {
            sessionManagerInstance.dispatch(seed)
        }
    }

    override fun trackEvent(destination: EventDestination, source: EventSource, event: Event?) {
        // Checked here as well, so nothing is converted while tracking is off.
        if (!tracking.get()) {
            return // If we are not tracking, ignore the event
        }
        val seed = Seed(
            destination = destination,
            source = source,
            event = event?.let(EventConverter::convert),
            eventTimestamp = System.currentTimeMillis(),
        )
        trackSeed(seed)
    }

    override fun onPlacementDeeplink(deeplinkUrl: String) {
        // The callback registers the push-token listener again after the dispatcher handles the
        // placement link.
        eventDispatcher.handlePlacementDeeplink(deeplinkUrl) { registerPushTokenListener() }
    }

    override fun trackCustomEvent(
        category: String,
        action: String,
        label: String?,
        semanticAttributes: MutableMap<String, String>?,
        customAttributes: Map<String, Any>?
    ) {
        // The tracking flag is not checked here; gating, if any, is left to the dispatcher.
        eventDispatcher.trackCustomEvent(
            category,
            action,
            label,
            semanticAttributes,
            customAttributes,
        )
    }

    override fun setTrackInSessionLifeCycle(enabled: Boolean) {
        // Only affects later ORGANIC_REOPEN and FOREGROUND choices; seeds already queued are not
        // changed.
        trackInSessionLifeCycle = enabled
    }

    override fun onDeeplinkMove(url: String) {
        if (!tracking.get()) {
            return // If we are not tracking, ignore the event
        }
        val seed = Seed(
            destination = EventDestination.INTERNAL_PLACEMENT_DEEPLINK_MOVE,
            eventTimestamp = System.currentTimeMillis(),
            source = EventSource.SDK,
            deeplink = url,
        )
        trackSeed(seed)
    }

    /**
     * Runs on the main thread and does nothing when no determine listener is set.
     */
    private fun notifyDeferredDeeplinkDetermined() = GlobalScope.launch(Dispatchers.Main) {
        config.onDeferredDeeplinkDetermineListener?.run {
            onLaunchDeterminedDeferredDeeplink()
        }
    }

    private fun trackInstallEvent(
        destination: EventDestination,
        sessionStart: Long,
        deeplink: String?,
        referrer: String?
    ) {
        // Unlike processAppInstalledEvent, this never fetches a deferred deeplink and sends no
        // install data.
        trackSeed(
            Seed(
                destination = destination,
                eventTimestamp = sessionStart,
                source = EventSource.SDK,
                deeplink = deeplink,
                referrer = referrer
            )
        )
    }

    /**
     * The StateHolder is registered with this object as listener before the flow subscription. The
     * handler drops every state while tracking is false.
     */
    private fun registerLifecycleListener() {
        // register lifecycle callbacks
        stateHolder.register(context, this)
        LifecycleFlow.Collector.subscribe { state, rawUriString, deeplink, referrer, sessionStart ->
            if (!tracking.get()) {
                return@subscribe
            }
            when (state) {
                State.LAUNCHED -> onAppLaunched(rawUriString, deeplink, referrer, sessionStart)
                State.BACKGROUNDED -> onAppBackgrounded(sessionStart)
                State.FOREGROUNDED -> onAppInForegrounded(
                    rawUriString,
                    deeplink,
                    referrer,
                    sessionStart
                )
                State.STOPPED -> resetSessionState()
            }
            // Runs after every handled state but BACKGROUNDED, whose handler decides by background
            // transmission, so LAUNCHED and FOREGROUNDED mark the session as live again, and STOPPED
            // leaves it ended.
            if (state != State.BACKGROUNDED) sessionEnded.set(state == State.STOPPED)
        }
    }

    private fun unregisterLifecycleListener() {
        // Undoes registerLifecycleListener in reverse order.
        LifecycleFlow.Collector.unsubscribe()
        stateHolder.unregister(context)
    }

    private fun registerPushTokenListener() {
        // The first lambda lets tokens through only while tracking and when no launch is being
        // decided. The second wraps each token in a REGISTER_PUSH_TOKEN seed stamped with the
        // current time.
        eventDispatcher.observePushToken(
            { tracking.get() && !deferredPending.get() },
            {
                val seed = Seed(
                    destination = EventDestination.REGISTER_PUSH_TOKEN,
                    eventTimestamp = System.currentTimeMillis(),
                    source = EventSource.SDK,
                    pushToken = it,
                )
                trackSeed(seed)
            }
        )
    }

    private fun resetSessionState() {
        sessionManagerInstance.pause()
        sessionEnded.set(true)
    }

    override fun close() {
        // Closing is a full stopSession; stopped then stays true until prepareTracking.
        stopSession()
    }

    override val isTracking: Boolean get() = tracking.get()

    override fun startLifecycle() {
        // Subscribes whether or not tracking is on; the handler itself ignores states until
        // tracking starts.
        registerLifecycleListener()

        if (isLifecycleRegistered()) {
            registerLifecycleTracking()
        }
    }

    override fun isLifecycleRegistered(): Boolean {
        return lifecycleRegistered.get()
    }

    override fun resumeSession() {
        // Both checks must pass. Example: after a background with background sending off,
        // sessionEnded is true, so nothing resumes until the next launch or foreground.
        if (!stopped.get() && !sessionEnded.get()) {
            sessionManagerInstance.resume()
        }
    }

    override fun stopSession() {
        if (isLifecycleRegistered()) {
            // The observer stops first, then the flow unsubscribes. After that tracking is
            // switched off and the session paused, so no further state or seed reaches the session
            // manager.
            stopTrackingTransmission()
        }
        unregisterLifecycleListener()
        tracking.set(false)
        sessionManagerInstance.pause()
        stopped.set(true)
        deferredPending.set(false)
        sessionEnded.set(true)
    }

    override fun registerLifecycleTracking() {
        // getAndSet makes repeat calls return at once, so the observer starts and gets its
        // listener only once.
        if (lifecycleRegistered.getAndSet(true)) {
            return
        }
        lifecycleObserver.start()
        lifecycleObserver.setEventListener {
            // track events reported by the lifecycle observer
            trackEvent(EventDestination.UNDEFINED, EventSource.SDK, it)
        }
    }

    override fun startTracking() {
        // getAndSet makes a second start return at once, so listeners are not registered twice per
        // start.
        if (tracking.getAndSet(true)) {
            return  // If the tracker is already tracking, just return
        }
        registerLifecycleListener()
        if (this.isLifecycleRegistered()) {
            registerLifecycleTracking()
        }
        registerPushTokenListener()
    }

    override fun stopTracking() {
        // Unlike stopSession, the lifecycle subscription and the stopped flag are left as they
        // are, and clear is called on the collector.
        tracking.set(false)
        sessionManagerInstance.pause()
        LifecycleFlow.Collector.clear()
    }

    /**
     * The user goes at once, whether or not tracking is on; device aliases stay.
     */
    override fun expireUser() {
        userStore.clearUser()
    }

    /**
     * The token is kept, and the push-token listener sends it once tracking lets it through.
     */
    override fun registerPushToken(pushToken: String) {
        eventDispatcher.putPushToken(pushToken)
    }

    /**
     * Clears the stopped flag that stopSession leaves, so resumeSession works again once tracking
     * starts.
     */
    override fun prepareTracking() {
        stopped.set(false)
    }

    override fun startInAppPurchaseTracking() {
        // This flag is only stored here and read back through isInAppPurchaseTracking.
        inAppPurchaseTracking.set(true)
    }

    override fun stopInAppPurchaseTracking() {
        inAppPurchaseTracking.set(false)
    }

    override fun isInAppPurchaseTracking(): Boolean = inAppPurchaseTracking.get()
}
