// Stand-in for the unserved Airbridge SDK's internals: the deep link handler contract (DeeplinkerImpl is its implementation).
package co.ab180.airbridge.internal

import android.content.Intent
import android.net.Uri
import co.ab180.airbridge.AirbridgeCallback
import kotlinx.coroutines.Job

interface DeeplinkHandler {
    suspend fun getActualDeeplink(intent: Intent): Uri?
    fun handleDeeplink(intent: Intent, callback: AirbridgeCallback<Uri?>): Job
}
