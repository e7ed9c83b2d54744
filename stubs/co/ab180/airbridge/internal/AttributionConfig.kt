// Stand-in for the unserved Airbridge SDK's internals: the attribution polling settings: the timeout is split into polls of a fixed interval.
package co.ab180.airbridge.internal

class AttributionConfig(timeoutMillis: Int) {
    val pollIntervalMillis: Long = 10_000L
    val maxPollCount: Int = (timeoutMillis / pollIntervalMillis).toInt()
}
