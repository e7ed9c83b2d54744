/*
 * Keeps the SDK's runtime state. init starts a Koin container that holds the application and the
 * configuration. While the SDK is enabled, a second Koin module of stores, trackers and lifecycle
 * components is loaded on top of that container. enableSDK and disableSDK load and tear down that
 * module, switch the lifecycle callbacks on or off, and flip an atomic flag so that repeated calls
 * do nothing. The start and stop methods for tracking and in-app purchase tracking return early
 * while the SDK is disabled; otherwise they delegate to the EventTracker in the container.
 */
package co.ab180.airbridge

import android.app.Application
import android.content.Context
import co.ab180.airbridge.internal.AirbridgeLogger
import co.ab180.airbridge.internal.AttributionImpl
import co.ab180.airbridge.internal.AttributionService
import co.ab180.airbridge.internal.AttributionStore
import co.ab180.airbridge.internal.AttributionStoreImpl
import co.ab180.airbridge.internal.ConfigStore
import co.ab180.airbridge.internal.ConfigStoreImpl
import co.ab180.airbridge.internal.DeeplinkHandler
import co.ab180.airbridge.internal.DeeplinkerImpl
import co.ab180.airbridge.internal.DeviceIdentityProvider
import co.ab180.airbridge.internal.EventDispatcher
import co.ab180.airbridge.internal.EventTracker
import co.ab180.airbridge.internal.LifecycleManager
import co.ab180.airbridge.internal.Preferences
import co.ab180.airbridge.internal.PreferencesImpl
import co.ab180.airbridge.internal.TrackerImpl
import co.ab180.airbridge.internal.storage.event.EventDatabaseHelper
import co.ab180.airbridge.internal.storage.event.EventStore
import co.ab180.airbridge.internal.storage.event.EventStoreImpl
import co.ab180.airbridge.internal.storage.user.UserStore
import co.ab180.airbridge.internal.storage.user.UserStoreImpl
import co.ab180.airbridge.internal.api.SessionStore
import co.ab180.airbridge.internal.api.SessionStoreImpl
import co.ab180.airbridge.internal.api.SessionApi
import co.ab180.airbridge.internal.api.SessionApiImpl
import co.ab180.airbridge.internal.data.TrackingStore
import co.ab180.airbridge.internal.data.TrackingStoreImpl
import co.ab180.airbridge.internal.data.DeviceInfoProvider
import co.ab180.airbridge.internal.data.DeviceInfoProviderImpl
import co.ab180.airbridge.internal.data.DeviceStore
import co.ab180.airbridge.internal.data.DeviceStoreImpl
import co.ab180.airbridge.internal.data.CustomDomainStore
import co.ab180.airbridge.internal.setup.SdkInitializer
import co.ab180.airbridge.internal.device.DeviceInfo
import co.ab180.airbridge.internal.lifecycle.LifecycleObserver
import co.ab180.airbridge.internal.lifecycle.LifecycleTracker
import co.ab180.airbridge.internal.lifecycle.LifecycleTrackerImpl
import co.ab180.airbridge.internal.lifecycle.SessionManager
import co.ab180.airbridge.internal.lifecycle.SessionManagerImpl
import co.ab180.airbridge.internal.signature.SignatureManager
import org.koin.core.Koin
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module
import java.io.Closeable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class AirbridgeInstance : AirbridgeInterface {

    /**
     * Assigned only in init. Reading it earlier throws, because the lateinit property is still
     * unset; enableSDK, lifecycleIntegration and the ...Started properties all read it.
     */
    lateinit var koin: Koin
        private set
    /**
     * Holds the module built by loadModules, so tearDownModules can unload exactly that module. It
     * is null whenever that module is not loaded.
     */
    private var koinModule: Module? = null
    /**
     * Set from the config in init, then flipped with getAndSet by enableSDK and disableSDK, so
     * only the call that changes the value goes on. For example, with two enableSDK calls in a
     * row, the first sees false and loads the modules, and the second sees true and returns.
     */
    private val sdkEnabled: AtomicBoolean = AtomicBoolean(false)
    /**
     * Never reset, so after the first setUpCoreServices it stays true through any number of
     * disable and enable cycles.
     */
    private val postInitDone: AtomicBoolean = AtomicBoolean(false)
    private val pendingCount: AtomicInteger = AtomicInteger(0)
    /**
     * Created with the instance rather than in a Koin module, so it outlives every load and unload
     * of the module below.
     */
    private val applicationLifecycle = LifecycleManager()

    /**
     * Requires init to have registered AirbridgeConfig, because the config is read from the
     * container before the module is built.
     */
    private fun loadModules() {
        val config: AirbridgeConfig = koin.get()

        // Every definition is a single, so each load yields one instance per type. A load after
        // tearDownModules builds fresh instances, while the config values stay captured from the
        // config read above.
        koinModule = module {
            single<UserStore> { UserStoreImpl() }
            single { EventDatabaseHelper(get()) }
            single<EventStore> { EventStoreImpl(get()) }
            single<SessionApi> { SessionApiImpl() }
            single<SessionStore> { SessionStoreImpl(config.name, config.token, get()) }
            // The extra Closeable binding is how tearDownModules finds this component through
            // koin.getAll<Closeable>(). Definitions without it, such as EventDispatcher, are not
            // closed there.
            single { DeviceInfoProviderImpl() } binds arrayOf(DeviceInfoProvider::class, Closeable::class)
            single<TrackingStore> { TrackingStoreImpl() }
            single { DeviceStoreImpl() } binds arrayOf(DeviceStore::class, Closeable::class)
            single { CustomDomainStore(config.customDomains) }
            single<ConfigStore> { ConfigStoreImpl() }
            single { PreferencesImpl() } binds arrayOf(Preferences::class, Closeable::class)
            single<DeeplinkHandler> { DeeplinkerImpl() }
            single { AttributionImpl() } binds arrayOf(DeviceIdentityProvider::class, Closeable::class)
            single { AttributionStoreImpl() } binds arrayOf(AttributionStore::class, Closeable::class)
            single { TrackerImpl() } binds arrayOf(EventTracker::class, Closeable::class)
            single { LifecycleTrackerImpl() } binds arrayOf(LifecycleTracker::class, Closeable::class)
            single { SessionManagerImpl() } binds arrayOf(SessionManager::class, Closeable::class)
            single { EventDispatcher() }
            single { LifecycleObserver() }
            single { DeviceInfo() }
            single { AttributionService() }
        }
        // This must run before the next line, because Preferences is defined only in this module.
        koinModule?.let { loadKoinModules(it) }
        AirbridgeLogger.addLogSinks(koin.get<Preferences>().logSinks())
        setUpCoreServices()
    }

    // Runs only once, even if the SDK is enabled again later.
    private fun setUpCoreServices() {
        if (postInitDone.getAndSet(true)) {
            return
        }

        val config: AirbridgeConfig = koin.get<AirbridgeConfig>()

        // When the config asks for it, every row of the event table is deleted. Because of the
        // postInitDone guard, this happens only on the first load in the process, not on a later
        // enableSDK.
        if (config.isResetEventBufferEnabled) {
            val db = koin.get<EventDatabaseHelper>().writableDatabase
            db.delete("event", null, null)
            db.close()
        }

        // Runs only after the module is loaded, because both container arguments are resolved from
        // it.
        SdkInitializer.initialize(koin.get(), koin.get(), "2.27.0")

        if (config.isSDKSignatureSecretEnabled) {
            SignatureManager.setSecret(config.secretId, config.secretKey)
        }
    }

    /*
     * This method closes the components registered by loadModules() and unloads their module.
     */
    private fun tearDownModules() {
        // Removes the sinks added in loadModules, before Preferences is closed with the other
        // components below.
        AirbridgeLogger.removeLogSinks(koin.get<Preferences>().logSinks())
        // Each component bound to Closeable is closed before its module is unloaded, while the
        // container can still resolve it.
        for (component in koin.getAll<Closeable>()) {
            component.close()
        }
        // Clearing the reference makes a second teardown skip the unload. loadModules sets it
        // again on the next enable.
        koinModule?.let(::unloadKoinModules)
        koinModule = null
    }

    /**
     * Lifecycle callbacks are stopped before the components are torn down. Afterwards the
     * ...Started properties read false, because getOrNull no longer finds an EventTracker.
     */
    override fun disableSDK() {
        // getAndSet returns the previous value, so a call while the SDK is already disabled
        // returns here without touching the container.
        if (!sdkEnabled.getAndSet(false)) {
            return
        }

        val application: Application = koin.get()
        applicationLifecycle.setLifecycleEnabled(application, false)
        tearDownModules()
    }

    /**
     * Runs the steps of disableSDK in reverse order: lifecycle callbacks are turned on, then the
     * module is loaded, then tracking starts according to the config.
     */
    override fun enableSDK() {
        if (sdkEnabled.getAndSet(true)) {
            return
        }

        val application: Application = koin.get()
        applicationLifecycle.setLifecycleEnabled(application, true)
        loadModules()

        with(koin.get<AirbridgeConfig>()) {
            if (isInAppPurchaseTrackingEnabled) {
                startInAppPurchaseTracking()
            }

            if (isAutoStartTrackingEnabled) {
                startTracking()
            } else {
                // When auto start is off, this path calls prepareTracking; init does not call it
                // in the same case.
                koin.get<EventTracker>().prepareTracking()
            }
        }
    }

    /**
     * Null when no AirbridgeConfig can be resolved from the container.
     */
    val lifecycleIntegration: AirbridgeLifecycleIntegration? get() = koin.getOrNull<AirbridgeConfig>()?.lifecycleIntegration

    override fun init(application: Application, airbridgeConfig: AirbridgeConfig) {
        // The Application is registered under both Application and Context, and the config in its
        // own module. loadModules' module does not include these, so they stay registered through
        // every teardown.
        koin = startKoin {
            modules(
                module {
                    single<Application> { application }
                    single<Context> { application }
                },
                module {
                    single { airbridgeConfig }
                }
            )
        }.koin

        AirbridgeLogger.setLogLevel(airbridgeConfig.logLevel)
        // The flag is set directly from the config, not through getAndSet, so init does not pass
        // through the enableSDK guard.
        sdkEnabled.set(airbridgeConfig.isSdkEnabled)

        // When the SDK is disabled at init, only the lifecycle manager is initialized, and the
        // module waits for enableSDK.
        if (isSdkEnabled) {
            loadModules()
            // Lifecycle initialization follows loadModules, so the components it may need are
            // already in the container.
            applicationLifecycle.initialize(application, isSdkEnabled)

            if (airbridgeConfig.isInAppPurchaseTrackingEnabled) {
                startInAppPurchaseTracking()
            }

            if (airbridgeConfig.isAutoStartTrackingEnabled) {
                startTracking()
            }
        } else {
            applicationLifecycle.initialize(application, isSdkEnabled)
        }
    }

    /**
     * Reads false whenever no EventTracker is in the container, for example while the SDK is
     * disabled.
     */
    val isInAppPurchaseTrackingStarted: Boolean get() = koin.getOrNull<EventTracker>()?.isInAppPurchaseTracking() ?: false

    val isSdkEnabled: Boolean get() = sdkEnabled.get()

    val isTrackingStarted: Boolean get() = koin.getOrNull<EventTracker>()?.isTracking ?: false

    /**
     * Disabled or already started both return early; only the already-started case is logged.
     */
    override fun startInAppPurchaseTracking() {
        if (!sdkEnabled.get()) {
            return
        }

        if (isInAppPurchaseTrackingStarted) {
            AirbridgeLogger.log("Airbridge SDK already started in-app purchase tracking")
            return
        }

        koin.get<EventTracker>().startInAppPurchaseTracking()
    }

    override fun startTracking() {
        if (!sdkEnabled.get()) {
            return
        }

        if (isTrackingStarted) {
            AirbridgeLogger.log("Airbridge SDK already started tracking")
            return
        }

        // After tracking starts, the DeviceIdentityProvider (bound to AttributionImpl in
        // loadModules) is refreshed. stopTracking mirrors this by clearing it.
        koin.get<EventTracker>().startTracking()
        koin.get<DeviceIdentityProvider>().refresh()
    }

    override fun stopInAppPurchaseTracking() {
        if (!sdkEnabled.get()) {
            return
        }

        if (!isInAppPurchaseTrackingStarted) {
            AirbridgeLogger.log("Airbridge SDK already stopped in-app purchase tracking")
            return
        }

        koin.get<EventTracker>().stopInAppPurchaseTracking()
    }

    /**
     * Same guard as stopInAppPurchaseTracking: a disabled SDK returns silently, and a stopped
     * tracker logs before returning.
     */
    override fun stopTracking() {
        if (!sdkEnabled.get()) {
            return
        } else if (!isTrackingStarted) {
            AirbridgeLogger.log("Airbridge SDK already stopped tracking")
            return
        }

        // Tracking is stopped before the device identity is cleared, the reverse of the order in
        // startTracking.
        koin.get<EventTracker>().stopTracking()
        koin.get<DeviceIdentityProvider>().clear()
    }
}
