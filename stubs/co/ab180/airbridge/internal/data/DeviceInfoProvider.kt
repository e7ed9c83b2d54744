// Stand-in for the unserved Airbridge SDK's internals: the install-referrer clients of the app stores; no store client is present, so none has details.
package co.ab180.airbridge.internal.data

import java.io.Closeable

class InstallReferrerDetails(val installReferrer: String?, val referrerClickTimestamp: Long, val installBeginTimestamp: Long)

interface DeviceInfoProvider : Closeable {
    suspend fun getGalaxyStoreInstallReferrerDetails(): InstallReferrerDetails?
    suspend fun getGoogleInstallReferrerDetails(): InstallReferrerDetails?
    suspend fun getHuaweiInstallReferrerDetails(): InstallReferrerDetails?
    suspend fun getOneStoreInstallReferrerDetails(): InstallReferrerDetails?
}

class DeviceInfoProviderImpl : DeviceInfoProvider {
    override suspend fun getGalaxyStoreInstallReferrerDetails(): InstallReferrerDetails? = null
    override suspend fun getGoogleInstallReferrerDetails(): InstallReferrerDetails? = null
    override suspend fun getHuaweiInstallReferrerDetails(): InstallReferrerDetails? = null
    override suspend fun getOneStoreInstallReferrerDetails(): InstallReferrerDetails? = null
    override fun close() = Unit
}
