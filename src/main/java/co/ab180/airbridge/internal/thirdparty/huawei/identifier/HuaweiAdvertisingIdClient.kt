/*
 * Fetches the advertising ID and ad-tracking limit flag from the Huawei ID service by binding to
 * it through the inherited ServiceConnectionClient. request suspends until the bind callback reads
 * both values, returning null if binding fails or nothing arrives within the timeout. The other
 * overrides tell the base class what to bind and whether the package exists.
 */
package co.ab180.airbridge.internal.thirdparty.huawei.identifier

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import co.ab180.airbridge.internal.service.connection.ServiceConnectionClient
import co.ab180.airbridge.internal.util.resumeSafely
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

internal class HuaweiAdvertisingIdClient(context: Context) : ServiceConnectionClient<HuaweiAdvertisingIdClient.Info>(context) {
    companion object {
        private const val timeoutMillis = 10000L
        private const val hwidPackage = "com.huawei.hwid"
        private const val serviceAction = "com.uodis.opendevice.OPENIDS_SERVICE"
    }

    /**
     * withTimeoutOrNull turns a wait longer than 10000 ms into a null result rather than an
     * exception.
     */
    override suspend fun request(): Info? = withTimeoutOrNull(timeoutMillis) {
        suspendCancellableCoroutine<Info?> { cont ->
            if (!execute { binder ->
                    val binderWrapper = AdvertisingIdBinder(binder)
                    // Both values are read inside the callback, while the binder is in hand.
                    cont.resumeSafely(Info(binderWrapper.id(), binderWrapper.limitAdTracking()))
                }) {
                // The service could not be bound, so no info is available.
                cont.resumeSafely(null)
            }
        }
    }

    override fun createIntent(): Intent = Intent(serviceAction).apply {
        setPackage(hwidPackage)
    }

    override val targetPackage: String get() = hwidPackage

    override val logTag: String get() = "Huawei/AdvertisingIdClient"

    override val isServiceInstalled: Boolean
        get() = try {
            // Only whether the lookup succeeds matters; a missing package throws
            // NameNotFoundException, which maps to false.
            context.packageManager.getPackageInfo(hwidPackage, PackageManager.GET_META_DATA)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    data class Info(
        val id: String?,
        val limitAdTrackingEnabled: Boolean
    )
}
