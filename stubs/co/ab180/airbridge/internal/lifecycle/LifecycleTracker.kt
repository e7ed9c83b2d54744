// Stand-in for the unserved Airbridge SDK's internals: the lifecycle tracker service of the per-enable module (only closed by the SDK).
package co.ab180.airbridge.internal.lifecycle

import java.io.Closeable

interface LifecycleTracker : Closeable

class LifecycleTrackerImpl : LifecycleTracker {
    override fun close() = Unit
}
