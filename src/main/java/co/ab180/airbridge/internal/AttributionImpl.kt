package co.ab180.airbridge.internal

import co.ab180.airbridge.AirbridgeConfig
import co.ab180.airbridge.internal.a0.TaskRunner
import co.ab180.airbridge.internal.d0.b.UserStore
import co.ab180.dependencies.org.koin.java.KoinJavaComponent.inject
import kotlinx.coroutines.X_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal class AttributionImpl(
    private val config: AttributionConfig = AttributionConfig(70000)
) : DeviceIdentityProvider {
    private val airbridgeConfig: AirbridgeConfig by inject(AirbridgeConfig::class.java)
    private val store: UserStore by inject(UserStore::class.java)
    private val service: AttributionService by inject(AttributionService::class.java)
    private val runner: TaskRunner = TaskRunner("attribution-runner")

    override fun start() {
        runner.execute {
            // A stored result means attribution already finished, so no polling starts.
            if (store.hasResult()) {
                return@execute
            }
            pollAttributionResult()
        }
    }

    override suspend fun getAttributionResult(attempt: Int) = service.getAttributionResult(attempt)?.also {
        saveResult(it)
    }

    override fun cancel() {
        runner.cancel()
    }

    override fun close() {
        runner.shutdown()
    }

    private suspend fun pollAttributionResult() = withContext(X_2.b()) {
        var attemptCount = 0

        // With <= the loop makes maxPollCount + 1 requests: a max of 3 gives attempts 0 through 3.
        while (isActive && attemptCount <= config.maxPollCount) {
            val attemptedTime = System.currentTimeMillis()
            val result = service.getAttributionResult(config.pollIntervalMillis)
            if (result != null) {
                // Re-checked after the request so a cancellation during it neither saves nor
                // notifies.
                if (isActive) {
                    saveResult(result)
                    airbridgeConfig.onAttributionResultReceiveListener
                        ?.onAttributionResultReceived(result)
                }
                break
            }

            val attemptTime = System.currentTimeMillis() - attemptedTime
            // Waits only the rest of the interval: with 1000 ms and a 300 ms request, it sleeps
            // 700 ms.
            if (isActive && attemptTime < config.pollIntervalMillis) {
                delay(config.pollIntervalMillis - attemptTime)
            } else {
                // The interval has already elapsed; only yield briefly before the next attempt
                delay(minDeviceIdPollInterval)
            }

            attemptCount++
        }
    }

    private fun saveResult(result: Map<String, String>) {
        // Data is put before the attributed flag is set.
        store.put(result)
        store.setAttributed(true)
    }

    companion object {
        private const val minDeviceIdPollInterval = 1L
    }
}
