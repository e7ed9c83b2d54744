// Stand-in for the unserved Airbridge SDK's internals: the device identifiers: the SDK's own UUID (kept in the app's preferences), the Google
// advertising id (play-services) and the Huawei one (HuaweiAdvertisingIdClient).
package co.ab180.airbridge.internal.data

import android.content.Context
import co.ab180.airbridge.internal.thirdparty.huawei.identifier.HuaweiAdvertisingIdClient
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import java.io.Closeable
import java.util.UUID

internal interface DeviceStore : Closeable {
    val airbridgeGeneratedUUID: String
    suspend fun getUUID(): String
    suspend fun getGoogleAdvertisingIdInfo(): AdvertisingIdClient.Info?
    suspend fun getHuaweiAdvertisingIdInfo(): HuaweiAdvertisingIdClient.Info?
    fun getDeviceId(): String?
}

internal class DeviceStoreImpl : DeviceStore {
    private val context: Context = GlobalContext.get().get()
    private val prefs = context.getSharedPreferences("airbridge-device", Context.MODE_PRIVATE)

    override val airbridgeGeneratedUUID: String
        @Synchronized get() = prefs.getString("uuid", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("uuid", it).apply() }

    override suspend fun getUUID(): String = airbridgeGeneratedUUID

    override suspend fun getGoogleAdvertisingIdInfo(): AdvertisingIdClient.Info? = withContext(Dispatchers.IO) {
        try {
            AdvertisingIdClient.getAdvertisingIdInfo(context)
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun getHuaweiAdvertisingIdInfo(): HuaweiAdvertisingIdClient.Info? = HuaweiAdvertisingIdClient(context).request()

    override fun getDeviceId(): String? = airbridgeGeneratedUUID

    override fun close() = Unit
}
