/*
 * Polls a remote service for an attribution result on a background runner, stores the first result
 * it gets and passes it to the configured listener. start launches polling only when the store
 * holds no result. cancel and clear stop the runner and close shuts it down. Both the poll loop
 * and the per-attempt lookup save results through saveResult.
 */
package co.ab180.airbridge.internal

import co.ab180.airbridge.AirbridgeConfig
import co.ab180.airbridge.internal.runner.TaskRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

internal class AttributionImpl(
    private val config: AttributionConfig = AttributionConfig(70000)
) : DeviceIdentityProvider {
    private val airbridgeConfig: AirbridgeConfig by GlobalContext.get().inject<AirbridgeConfig>()
    private val store: AttributionStore by GlobalContext.get().inject<AttributionStore>()
    private val service: AttributionService by GlobalContext.get().inject<AttributionService>()
    private val runner: TaskRunner = TaskRunner("attribution-runner")

    override fun start() {
        runner.execute {
            // A stored result ends the task before any request, so refresh does nothing once
            // attribution is saved.
            if (store.hasResult()) {
                return@execute
            }
            pollAttributionResult()
        }
    }

    override suspend fun getAttributionResult(attempt: Int) = service.getAttributionResult(attempt)?.also {
        saveResult(it)
    }

    /**
     * The stored result, empty while attribution has not finished.
     */
    override suspend fun getAttributionResult(): Map<String, String> = store.get()

    /**
     * Polling starts again unless a result is already stored.
     */
    override fun refresh() = start()

    /**
     * Stops any polling in progress; a stored result stays.
     */
    override fun clear() = cancel()

    override fun cancel() {
        runner.cancel()
    }

    override fun close() {
        runner.shutdown()
    }

    private suspend fun pollAttributionResult() = withContext(Dispatchers.IO) {
        var attemptCount = 0

        // Attempts run from 0 through maxPollCount inclusive, so up to maxPollCount + 1 requests
        // are made; cancellation exits at the next check.
        while (isActive && attemptCount <= config.maxPollCount) {
            val attemptStart = System.currentTimeMillis()
            val result = service.getAttributionResult(attemptCount)
            if (result != null) {
                // Re-checking activity keeps a run cancelled during the request from saving or
                // notifying.
                if (isActive) {
                    saveResult(result)
                    airbridgeConfig.onAttributionResultReceiveListener
                        ?.onAttributionResultReceived(result)
                }
                break
            }

            val elapsed = System.currentTimeMillis() - attemptStart
            // Waits only the rest of the interval, measured from the attempt's start; e.g. a 300
            // ms request with a 1000 ms interval waits 700 ms.
            if (isActive && elapsed < config.pollIntervalMillis) {
                delay(config.pollIntervalMillis - elapsed)
            } else {
                // The interval has already elapsed; only yield briefly before the next attempt
                delay(minPollDelayMillis)
            }

            attemptCount++
        }
    }

    private fun saveResult(result: Map<String, String>) {
        store.put(result)
        store.setAttributed(true)
    }

    companion object {
        private const val minPollDelayMillis = 1L
    }
}
