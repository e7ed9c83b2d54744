/*
 * Reports placement impressions and clicks to the server through SessionStore. On a click, it
 * opens the returned deeplink or, failing that, the fallback deeplink. Each request sends the
 * tracking ID, and sends the device ID unless the caller omits it. The suspend methods do the
 * work, and the methods that return a Job run them on GlobalScope.
 */
package co.ab180.airbridge

import android.content.Context
import android.content.Intent
import android.net.Uri
import co.ab180.airbridge.internal.EventTracker
import co.ab180.airbridge.internal.api.ApiError
import co.ab180.airbridge.internal.api.SessionStore
import co.ab180.airbridge.internal.data.DeviceStore
import co.ab180.airbridge.internal.data.TrackingStore
import co.ab180.airbridge.throwable.HttpException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AirbridgePlacement internal constructor(
    private val context: Context,
    private val config: AirbridgeConfig,
    private val sessionStore: SessionStore,
    private val trackingStore: TrackingStore,
    private val deviceStore: DeviceStore,
    private val eventTracker: EventTracker
) {
    suspend fun _impression(placementId: String, omitDeviceId: Boolean) {
        val deviceId = if (omitDeviceId) null else deviceStore.getDeviceId()
        // Sent as a "view" request and the result is ignored, so an impression never opens a
        // deeplink.
        sessionStore.request(placementId, deviceId, trackingStore.getTrackingId(), "view", false)
    }

    suspend fun click(placementId: String, omitDeviceId: Boolean): Boolean {
        val deviceId = if (omitDeviceId) null else deviceStore.getDeviceId()
        try {
            val result = sessionStore.request(placementId, deviceId, trackingStore.getTrackingId(), "server_to_server_click", false)
            // The tracker is told about the move only when the primary deeplink opens and the
            // result's app name equals the configured name. Otherwise the fallback is tried, and
            // its outcome becomes the return value.
            if (openDeeplink(result.deeplink)) {
                if (result.appName == config.name && !result.deeplink.isNullOrEmpty()) {
                    eventTracker.onDeeplinkMove(result.deeplink)
                }
                return true
            } else {
                return openDeeplink(result.fallbackDeeplink)
            }
        } catch (e: ApiError) {
            // ApiError is rethrown as HttpException, keeping its status code and cause, while
            // other exceptions pass through unchanged.
            throw HttpException(e.statusCode, e.message, e)
        }
    }

    /**
     * Runs on the IO dispatcher. On success the callback gets onSuccess and then onComplete. On
     * failure it gets only onFailure, which also fires if onSuccess itself throws.
     */
    fun click(placementId: String, omitDeviceId: Boolean, callback: AirbridgeCallback<Boolean>? = null): Job {
        return GlobalScope.launch(Dispatchers.IO) {
            try {
                val result = click(placementId, omitDeviceId)
                callback?.onSuccess(result)
                callback?.onComplete()
            } catch (e: Throwable) {
                callback?.onFailure(e)
            }
        }
    }

    /**
     * Returns false for a null or empty URL, or when startActivity throws. NEW_TASK is needed
     * because the context may not be an Activity.
     */
    private fun openDeeplink(url: String?): Boolean {
        if (!url.isNullOrEmpty()) {
            try {
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(this)
                }
                return true
            } catch (e: Throwable) {
                // ignore
            }
        }
        return false
    }

    /**
     * Runs on the Default dispatcher and swallows every error, so callers get no result or
     * failure.
     */
    fun impression(placementId: String, omitDeviceId: Boolean): Job {
        return GlobalScope.launch(Dispatchers.Default) {
            try {
                _impression(placementId, omitDeviceId)
            } catch (e: Throwable) {
                // ignore
            }
        }
    }
}
