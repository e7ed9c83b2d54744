// Stand-in for the unserved Airbridge SDK's internals: the holder of the tracker registered for the application's state.
package co.ab180.airbridge.internal

import android.content.Context

class StateHolder {
    interface Listener

    private val listeners = HashMap<Context, Listener>()

    @Synchronized
    fun register(context: Context, listener: Listener) {
        listeners[context.applicationContext ?: context] = listener
    }

    @Synchronized
    fun unregister(context: Context) {
        listeners.remove(context.applicationContext ?: context)
    }
}
