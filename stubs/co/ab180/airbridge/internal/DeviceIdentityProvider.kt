// Stand-in for the unserved Airbridge SDK's internals: the attribution (device identity) provider contract (AttributionImpl is its implementation).
package co.ab180.airbridge.internal

import java.io.Closeable

interface DeviceIdentityProvider : Closeable {
    fun start()
    fun refresh()
    fun cancel()
    fun clear()
    suspend fun getAttributionResult(attempt: Int): Map<String, String>?
    suspend fun getAttributionResult(): Map<String, String>
}
