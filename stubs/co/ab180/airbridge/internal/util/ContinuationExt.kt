// Stand-in for the unserved Airbridge SDK's internals: resuming a continuation only while it still waits.
package co.ab180.airbridge.internal.util

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

fun <T> CancellableContinuation<T>.resumeSafely(value: T) {
    if (isActive) resume(value)
}
