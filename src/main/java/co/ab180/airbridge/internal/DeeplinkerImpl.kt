/*
 * Resolves the deeplink behind an Intent through the attribution service and reports it to a
 * callback on the main thread. getActualDeeplink returns null for intents DeeplinkUtils rejects
 * and marks the rest handled before the lookup. handleDeeplink runs it in a coroutine and returns
 * its Job.
 */
package co.ab180.airbridge.internal

import android.content.Intent
import android.net.Uri
import co.ab180.airbridge.AirbridgeCallback
import co.ab180.airbridge.internal.util.DeeplinkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

internal class DeeplinkerImpl : DeeplinkHandler {
    private val service: AttributionService by GlobalContext.get().inject<AttributionService>()

    override suspend fun getActualDeeplink(intent: Intent): Uri? {
        if (DeeplinkUtils.shouldIgnore(intent)) {
            return null
        }
        DeeplinkUtils.markAsHandled(intent)
        return service.getActualDeeplink(intent.dataString)?.let { Uri.parse(it) }
    }

    override fun handleDeeplink(intent: Intent, callback: AirbridgeCallback<Uri?>): Job = GlobalScope.launch(Dispatchers.Main) {
        try {
            val actualDeeplink = getActualDeeplink(intent)

            // A null deeplink skips onSuccess but still calls onComplete; any exception goes to
            // onFailure instead.
            if (actualDeeplink != null) {
                callback.onSuccess(actualDeeplink)
            }
            callback.onComplete()
        } catch (e: Throwable) {
            callback.onFailure(e)
        }
    }
}
