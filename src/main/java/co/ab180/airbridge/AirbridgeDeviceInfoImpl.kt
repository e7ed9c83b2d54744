/*
 * Implements AirbridgeDeviceInfo by forwarding each query to one of four injected collaborators
 * and reshaping their results into the public ReferrerDetails and AdvertisingIdInfo types. The
 * suspend methods do the lookups. Each callback overload starts a coroutine on the main
 * dispatcher, awaits the matching suspend method, then calls onSuccess followed by onComplete. The
 * device-alias methods and getAirbridgeGeneratedUUID run synchronously without a coroutine.
 */
package co.ab180.airbridge

import co.ab180.airbridge.internal.DeviceIdentityProvider
import co.ab180.airbridge.internal.data.DeviceInfoProvider
import co.ab180.airbridge.internal.data.DeviceStore
import co.ab180.airbridge.internal.storage.user.UserStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Parameter names do not match their types: deviceIdProvider serves advertising IDs and UUIDs,
 * installReferrerClient serves store referrer details, attributionClient serves the attribution
 * map, and deviceAliasManager serves alias edits.
 */
internal class AirbridgeDeviceInfoImpl(
    private val deviceIdProvider: DeviceStore,
    private val installReferrerClient: DeviceInfoProvider,
    private val attributionClient: DeviceIdentityProvider,
    private val deviceAliasManager: UserStore,
) : AirbridgeDeviceInfo {

    override suspend fun getAttributionResult(): Map<String, String> =
        attributionClient.getAttributionResult()

    override suspend fun getGalaxyStoreInstallReferrerDetails(): ReferrerDetails? =
        installReferrerClient.getGalaxyStoreInstallReferrerDetails()?.run {
            ReferrerDetails(
                installReferrer = installReferrer,
                referrerClickTimestamp = referrerClickTimestamp,
                installBeginTimestamp = installBeginTimestamp,
            )
        }

    override suspend fun getGoogleAdvertisingIdInfo(): AdvertisingIdInfo {
        val info = deviceIdProvider.getGoogleAdvertisingIdInfo()
        // A null info still produces an object, with an empty advertisingId and
        // isLimitedAdTrackingEnabled false. Callers therefore cannot tell a missing ID from an
        // empty one through this type.
        return AdvertisingIdInfo(
            advertisingId = info?.id.orEmpty(),
            isLimitedAdTrackingEnabled = info?.isLimitAdTrackingEnabled ?: false,
        )
    }

    override suspend fun getGoogleInstallReferrerDetails(): ReferrerDetails? =
        installReferrerClient.getGoogleInstallReferrerDetails()?.run {
            ReferrerDetails(
                installReferrer = installReferrer,
                referrerClickTimestamp = referrerClickTimestamp,
                installBeginTimestamp = installBeginTimestamp,
            )
        }

    override suspend fun getHuaweiAdvertisingIdInfo(): AdvertisingIdInfo {
        val info = deviceIdProvider.getHuaweiAdvertisingIdInfo()
        // Same defaults as the Google variant, but the Huawei source exposes its flag as
        // limitAdTrackingEnabled rather than isLimitAdTrackingEnabled.
        return AdvertisingIdInfo(
            advertisingId = info?.id.orEmpty(),
            isLimitedAdTrackingEnabled = info?.limitAdTrackingEnabled ?: false,
        )
    }

    override suspend fun getHuaweiInstallReferrerDetails(): ReferrerDetails? =
        installReferrerClient.getHuaweiInstallReferrerDetails()?.run {
            ReferrerDetails(
                installReferrer = installReferrer,
                referrerClickTimestamp = referrerClickTimestamp,
                installBeginTimestamp = installBeginTimestamp,
            )
        }

    override suspend fun getOneStoreInstallReferrerDetails(): ReferrerDetails? =
        installReferrerClient.getOneStoreInstallReferrerDetails()?.run {
            ReferrerDetails(
                installReferrer = installReferrer,
                referrerClickTimestamp = referrerClickTimestamp,
                installBeginTimestamp = installBeginTimestamp,
            )
        }

    /**
     * Suspends on deviceIdProvider, unlike getAirbridgeGeneratedUUID below, which reads a property
     * without suspending.
     */
    override suspend fun getUUID(): String = deviceIdProvider.getUUID()

    override fun getAttributionResult(callback: AirbridgeCallback<Map<String, String>>) {
        // Dispatchers.Main delivers both callbacks on the main thread. If the lookup or onSuccess
        // throws, onComplete is not reached and no other callback method is called here.
        GlobalScope.launch(Dispatchers.Main) {
            callback.onSuccess(getAttributionResult())
            callback.onComplete()
        }
    }

    override fun getGalaxyStoreInstallReferrerDetails(callback: AirbridgeCallback<ReferrerDetails>) {
        GlobalScope.launch(Dispatchers.Main) {
            callback.onSuccess(getGalaxyStoreInstallReferrerDetails())
            callback.onComplete()
        }
    }

    override fun getGoogleAdvertisingIdInfo(callback: AirbridgeCallback<AdvertisingIdInfo>) {
        GlobalScope.launch(Dispatchers.Main) {
            callback.onSuccess(getGoogleAdvertisingIdInfo())
            callback.onComplete()
        }
    }

    override fun getGoogleInstallReferrerDetails(callback: AirbridgeCallback<ReferrerDetails>) {
        GlobalScope.launch(Dispatchers.Main) {
            callback.onSuccess(getGoogleInstallReferrerDetails())
            callback.onComplete()
        }
    }

    override fun getHuaweiAdvertisingIdInfo(callback: AirbridgeCallback<AdvertisingIdInfo>) {
        GlobalScope.launch(Dispatchers.Main) {
            callback.onSuccess(getHuaweiAdvertisingIdInfo())
            callback.onComplete()
        }
    }

    override fun getHuaweiInstallReferrerDetails(callback: AirbridgeCallback<ReferrerDetails>) {
        GlobalScope.launch(Dispatchers.Main) {
            callback.onSuccess(getHuaweiInstallReferrerDetails())
            callback.onComplete()
        }
    }

    override fun getOneStoreInstallReferrerDetails(callback: AirbridgeCallback<ReferrerDetails>) {
        GlobalScope.launch(Dispatchers.Main) {
            callback.onSuccess(getOneStoreInstallReferrerDetails())
            callback.onComplete()
        }
    }

    override fun getUUID(callback: AirbridgeCallback<String>) {
        GlobalScope.launch(Dispatchers.Main) {
            callback.onSuccess(getUUID())
            callback.onComplete()
        }
    }

    /**
     * clearDeviceAlias, removeDeviceAlias and setDeviceAlias return whatever deviceAliasManager
     * returns, since they are expression bodies without declared types.
     */
    override fun clearDeviceAlias() = deviceAliasManager.clearDeviceAlias()

    /**
     * Synchronous read of a stored property, so it can be called off a coroutine without a
     * callback.
     */
    override fun getAirbridgeGeneratedUUID(): String = deviceIdProvider.airbridgeGeneratedUUID

    override fun removeDeviceAlias(deviceAliasKey: String) =
        deviceAliasManager.removeDeviceAlias(deviceAliasKey)

    override fun setDeviceAlias(deviceAliasKey: String, deviceAliasValue: String) =
        deviceAliasManager.setDeviceAlias(deviceAliasKey, deviceAliasValue)
}
