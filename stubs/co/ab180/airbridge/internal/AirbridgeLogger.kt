// Stand-in for the unserved Airbridge SDK's internals: the SDK logger, writing to logcat and to the sinks added to it.
package co.ab180.airbridge.internal

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

typealias LogSink = (Int, String) -> Unit

object AirbridgeLogger {
    private const val TAG = "AirbridgeSDK"
    private val sinks = CopyOnWriteArrayList<LogSink>()
    @Volatile
    private var level = Log.INFO

    fun setLogLevel(logLevel: Int) {
        level = logLevel
    }

    fun addLogSinks(list: List<LogSink>) {
        sinks.addAll(list)
    }

    fun removeLogSinks(list: List<LogSink>) {
        sinks.removeAll(list.toSet())
    }

    fun log(message: String) = write(Log.DEBUG, message)

    fun info(message: String) = write(Log.INFO, message)

    fun warn(message: String) = write(Log.WARN, message)

    private fun write(priority: Int, message: String) {
        if (priority < level) return
        Log.println(priority, TAG, message)
        sinks.forEach { it(priority, message) }
    }
}
