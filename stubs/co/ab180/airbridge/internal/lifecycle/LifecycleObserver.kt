// Stand-in for the unserved Airbridge SDK's internals: the observer of SDK lifecycle events; it holds the tracker's listener and its started state (nothing reports to it).
package co.ab180.airbridge.internal.lifecycle

import co.ab180.airbridge.event.Event

class LifecycleObserver {
    @Volatile
    private var started = false
    private var listener: ((Event) -> Unit)? = null

    fun start() {
        started = true
    }

    fun stop() {
        started = false
    }

    fun setEventListener(listener: (Event) -> Unit) {
        this.listener = listener
    }
}
