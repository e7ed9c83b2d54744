// Stand-in for the unserved Airbridge SDK's internals: the app lifecycle states handed to the tracker. States that arrive while nobody is
// subscribed wait for the next subscriber; clear() drops them.
package co.ab180.airbridge.internal

import co.ab180.airbridge.internal.runner.TrackerRunner

object LifecycleFlow {
    enum class State { LAUNCHED, BACKGROUNDED, FOREGROUNDED, STOPPED }

    private class Entry(val state: State, val rawUriString: String?, val deeplink: String?, val referrer: String?, val time: Long)

    object Collector {
        private val runner = TrackerRunner("lifecycle-runner")
        private val pending = ArrayList<Entry>()
        private var subscriber: (suspend (State, String?, String?, String?, Long) -> Unit)? = null

        fun subscribe(block: suspend (State, String?, String?, String?, Long) -> Unit) {
            val waiting = synchronized(this) {
                subscriber = block
                pending.toList().also { pending.clear() }
            }
            waiting.forEach { deliver(block, it) }
        }

        fun unsubscribe() = synchronized(this) { subscriber = null }

        fun clear() = synchronized(this) { pending.clear() }

        fun emit(state: State, rawUriString: String?, deeplink: String?, referrer: String?, time: Long) {
            val entry = Entry(state, rawUriString, deeplink, referrer, time)
            val block = synchronized(this) { subscriber ?: null.also { pending.add(entry) } } ?: return
            deliver(block, entry)
        }

        private fun deliver(block: suspend (State, String?, String?, String?, Long) -> Unit, entry: Entry) {
            runner.launch { block(entry.state, entry.rawUriString, entry.deeplink, entry.referrer, entry.time) }
        }
    }
}
