// Stand-in for the unserved Airbridge SDK's internals: the runner that handles tracker work one job at a time, in order, on its own thread.
package co.ab180.airbridge.internal.runner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

class TrackerRunner(name: String) {
    private val scope = CoroutineScope(
        SupervisorJob() + Executors.newSingleThreadExecutor { Thread(it, name).apply { isDaemon = true } }.asCoroutineDispatcher()
    )

    fun launch(block: suspend () -> Unit): Job = scope.launch { block() }
}
