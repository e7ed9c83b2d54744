// Stand-in for the unserved Airbridge SDK's internals: the SDK preferences, which also keep the last warnings logged (a log sink).
package co.ab180.airbridge.internal

import android.content.Context
import android.util.Log
import org.koin.core.context.GlobalContext
import java.io.Closeable

interface Preferences : Closeable {
    fun logSinks(): List<LogSink>
}

class PreferencesImpl : Preferences {
    private val prefs = GlobalContext.get().get<Context>().getSharedPreferences("airbridge-preferences", Context.MODE_PRIVATE)
    private val sink: LogSink = { priority, message ->
        if (priority >= Log.WARN) prefs.edit().putString("last_warning", message).apply()
    }
    @Volatile
    private var closed = false

    override fun logSinks(): List<LogSink> {
        check(!closed) { "Preferences used after close" }
        return listOf(sink)
    }

    override fun close() {
        closed = true
    }
}
