// Stand-in for the unserved Airbridge SDK's internals: the application lifecycle watcher: it turns activity chunks into LifecycleFlow states
// (first start: LAUNCHED, start after all stopped: FOREGROUNDED, last stop: BACKGROUNDED, disable: STOPPED).
package co.ab180.airbridge.internal

import android.app.Application

internal class LifecycleManager {
    @Volatile
    private var enabled = false
    private var registered = false
    private var started = 0
    private var launched = false

    private val source = ChunkSource { chunk -> if (enabled) onChunk(chunk) }

    fun initialize(application: Application, enabled: Boolean) {
        setLifecycleEnabled(application, enabled)
    }

    @Synchronized
    fun setLifecycleEnabled(application: Application, enabled: Boolean) {
        if (!registered) {
            application.registerActivityLifecycleCallbacks(source)
            registered = true
        }
        if (this.enabled && !enabled) {
            LifecycleFlow.Collector.emit(LifecycleFlow.State.STOPPED, null, null, null, System.currentTimeMillis())
        }
        this.enabled = enabled
    }

    @Synchronized
    private fun onChunk(chunk: Chunk) {
        if (chunk.type == ChunkSource.Type.STOPPED) {
            started = maxOf(0, started - 1)
            if (started == 0) {
                LifecycleFlow.Collector.emit(LifecycleFlow.State.BACKGROUNDED, null, null, null, chunk.timeInMillis)
            }
            return
        }
        if (started++ > 0) return
        val state = if (launched) LifecycleFlow.State.FOREGROUNDED else LifecycleFlow.State.LAUNCHED
        launched = true
        LifecycleFlow.Collector.emit(state, chunk.dataString, chunk.dataString, chunk.referrer, chunk.timeInMillis)
    }
}
