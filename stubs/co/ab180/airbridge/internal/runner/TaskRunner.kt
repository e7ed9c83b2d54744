// Stand-in for the unserved Airbridge SDK's internals: the runner of one cancellable background task at a time.
package co.ab180.airbridge.internal.runner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TaskRunner(private val name: String) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var task: Job? = null

    @Synchronized
    fun execute(block: suspend () -> Unit) {
        task?.cancel()
        task = scope.launch { block() }
    }

    @Synchronized
    fun cancel() {
        task?.cancel()
        task = null
    }

    fun shutdown() = scope.cancel("$name shut down")
}
