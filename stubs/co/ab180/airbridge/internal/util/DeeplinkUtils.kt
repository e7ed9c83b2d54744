// Stand-in for the unserved Airbridge SDK's internals: the deep link helpers: an intent whose link was handled carries a marker extra.
package co.ab180.airbridge.internal.util

import android.content.Intent

object DeeplinkUtils {
    private const val HANDLED = "co.ab180.airbridge.deeplink_handled"

    fun shouldHandleDeeplink(rawUriString: String?, deeplink: String?): Boolean =
        !rawUriString.isNullOrEmpty() && !deeplink.isNullOrEmpty()

    fun shouldIgnore(intent: Intent): Boolean = intent.data == null || intent.getBooleanExtra(HANDLED, false)

    fun markAsHandled(intent: Intent) {
        intent.putExtra(HANDLED, true)
    }

    fun prepareIntent(intent: Intent) {
        intent.removeExtra(HANDLED)
    }
}
