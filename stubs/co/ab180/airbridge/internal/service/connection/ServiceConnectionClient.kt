// Stand-in for the unserved Airbridge SDK's internals: the client that binds an outside service, hands its binder to a block, then unbinds.
package co.ab180.airbridge.internal.service.connection

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

abstract class ServiceConnectionClient<T>(protected val context: Context) {
    abstract suspend fun request(): T?
    abstract fun createIntent(): Intent
    abstract val targetPackage: String
    abstract val logTag: String
    abstract val isServiceInstalled: Boolean

    /** Returns false when the service is not installed or cannot be bound. */
    fun execute(block: (IBinder) -> Unit): Boolean {
        if (!isServiceInstalled) return false
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder) {
                try {
                    block(service)
                } finally {
                    context.unbindService(this)
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) = Unit
        }
        return try {
            context.bindService(createIntent(), connection, Context.BIND_AUTO_CREATE)
        } catch (e: SecurityException) {
            false
        }
    }
}
