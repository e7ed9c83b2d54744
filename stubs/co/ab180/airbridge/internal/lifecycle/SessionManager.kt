// Stand-in for the unserved Airbridge SDK's internals: the session manager: it writes each dispatched seed, with the device aliases, into the local event
// store (Airbridge's server is not rebuilt, so nothing is sent); pause/resume stand for the sender.
package co.ab180.airbridge.internal.lifecycle

import co.ab180.airbridge.event.Seed
import co.ab180.airbridge.internal.storage.event.EventStore
import co.ab180.airbridge.internal.storage.user.UserStore
import com.google.gson.Gson
import org.koin.core.context.GlobalContext
import java.io.Closeable

interface SessionManager : Closeable {
    fun pause()
    fun resume()
    suspend fun dispatch(seed: Seed)
}

class SessionManagerImpl : SessionManager {
    @Volatile
    private var isPaused = false

    override fun pause() {
        isPaused = true
    }

    override fun resume() {
        isPaused = false
    }

    override suspend fun dispatch(seed: Seed) {
        val koin = GlobalContext.get()
        val body = Gson().toJsonTree(seed).asJsonObject
        body.add("deviceAlias", Gson().toJsonTree(koin.get<UserStore>().getDeviceAlias()))
        koin.get<EventStore>().add(body.toString())
    }

    override fun close() = pause()
}
