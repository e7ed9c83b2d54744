package co.ab180.airbridge.internal

import android.content.Intent
import android.net.Uri
import co.ab180.airbridge.AirbridgeCallback
import co.ab180.airbridge.internal.f0.DeeplinkUtils
import co.ab180.dependencies.org.koin.java.KoinJavaComponent.inject
import kotlinx.coroutines.X_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.m0_2
import kotlinx.coroutines.t0_2

internal class DeeplinkerImpl : DeeplinkHandler {
    private val service: AttributionService by inject(AttributionService::class.java)

    override suspend fun getActualDeeplink(intent: Intent): Uri? {
        if (DeeplinkUtils.shouldIgnore(intent)) {
            return null
        }
        // Marked before the service call, so the intent stays marked even if the call fails or
        // returns null.
        DeeplinkUtils.markAsHandled(intent)
        return service.getActualDeeplink(intent.dataString)?.let { Uri.parse(it) }
    }

    override fun parse(intent: Intent, callback: AirbridgeCallback<Uri>): t0_2 = m0_2.launch(X_2.c()) {
        // A throw from onSuccess or onComplete also lands in onFailure, and onComplete is skipped
        // after any throw.
        try {
            val actualDeeplink = getActualDeeplink(intent)

            if (actualDeeplink != null) {
                callback.onSuccess(actualDeeplink)
            }
            callback.onComplete()
        } catch (e: Throwable) {
            callback.onFailure(e)
        }
    }
}
