// Stand-in for the unserved Airbridge SDK's internals: the activity callbacks that turn each started or stopped activity into a Chunk.
package co.ab180.airbridge.internal

import android.app.Activity
import android.app.Application
import android.os.Bundle
import co.ab180.airbridge.Airbridge

internal class ChunkSource(private val onChunk: (Chunk) -> Unit) : Application.ActivityLifecycleCallbacks {
    enum class Type { STARTED, STOPPED }

    override fun onActivityStarted(activity: Activity) {
        val intent = activity.intent
        onChunk(
            Chunk(
                Type.STARTED,
                intent?.action,
                Airbridge.getLifecycleIntegration()?.getDataString(activity) ?: intent?.dataString,
                activity.referrer?.toString()
            )
        )
    }

    override fun onActivityStopped(activity: Activity) {
        onChunk(Chunk(Type.STOPPED))
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
