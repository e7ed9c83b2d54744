package app.event

import android.os.Handler
import android.os.Looper
import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer

/**
 * The app's bus between the pages' bridge and the screens. Data is kept per id (100001 login
 * user, 100002 cart, 100003 main popup banners, 100004 close goods, 100005 action banner,
 * 100006 notice info, 100007 GNB list); sendEvent hands an id's data to the subscribers on the
 * main thread. Object events go through an Otto bus.
 */
class EventBus {

    /** Asks for the data kept under [id]; [callback] gets it, or null. */
    class EventMessage(val id: Int, val callback: (Any?) -> Unit)

    fun interface Subscriber {
        fun onEvent(id: Int, data: Any?)
    }

    /**
     * Null can be stored, so getData cannot tell an id that was never set from one set to null.
     */
    private val data = HashMap<Int, Any?>()
    private val subscribers = ArrayList<Subscriber>()
    private val mainHandler = Handler(Looper.getMainLooper())

    @Synchronized
    fun putData(id: Int, value: Any?) {
        data[id] = value
    }

    @Synchronized
    fun getData(id: Int): Any? = data[id]

    fun sendEvent(id: Int) {
        // The value is read now, not at delivery, so a putData after this call is not seen by this
        // delivery.
        val value = getData(id)
        // Copied under the lock so a subscriber may subscribe or unsubscribe during delivery
        // without a ConcurrentModificationException.
        val targets = synchronized(this) { ArrayList(subscribers) }
        mainHandler.post { targets.forEach { it.onEvent(id, value) } }
    }

    fun post(message: EventMessage) {
        // Runs the callback at once on the caller's thread, unlike sendEvent.
        message.callback(getData(message.id))
    }

    @Synchronized
    fun subscribe(subscriber: Subscriber) {
        // Duplicates are allowed: subscribing twice delivers twice, and one unsubscribe removes
        // one entry.
        subscribers.add(subscriber)
    }

    @Synchronized
    fun unsubscribe(subscriber: Subscriber) {
        subscribers.remove(subscriber)
    }

    companion object {
        private val instance = EventBus()
        /**
         * ThreadEnforcer.ANY lets events be posted from any thread; subscribers run on the
         * poster's thread.
         */
        private val objectBus = Bus(ThreadEnforcer.ANY)

        @JvmStatic
        fun getInstance(): EventBus = instance

        fun post(event: Any) {
            objectBus.post(event)
        }

        fun register(subscriber: Any) {
            objectBus.register(subscriber)
        }

        fun unregister(subscriber: Any) {
            objectBus.unregister(subscriber)
        }
    }
}
