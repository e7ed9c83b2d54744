// Stand-in for the unserved Airbridge SDK's internals: the reader of the Huawei advertising-id service's binder (call 1: the id, call 2: the limit flag).
package co.ab180.airbridge.internal.thirdparty.huawei.identifier

import android.os.IBinder
import android.os.Parcel

class AdvertisingIdBinder(private val binder: IBinder) {
    fun id(): String? = call(1) { it.readString() }

    fun limitAdTracking(): Boolean = call(2) { it.readInt() != 0 } ?: false

    private fun <R> call(code: Int, read: (Parcel) -> R): R? {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        return try {
            data.writeInterfaceToken(binder.interfaceDescriptor ?: "")
            binder.transact(code, data, reply, 0)
            reply.readException()
            read(reply)
        } catch (e: Exception) {
            null
        } finally {
            reply.recycle()
            data.recycle()
        }
    }
}
