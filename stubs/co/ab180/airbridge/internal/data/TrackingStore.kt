// Stand-in for the unserved Airbridge SDK's internals: the store of the tracking id that Airbridge's server would hand out (none without the server).
package co.ab180.airbridge.internal.data

import android.content.Context
import org.koin.core.context.GlobalContext

interface TrackingStore {
    fun getTrackingId(): String?
}

class TrackingStoreImpl : TrackingStore {
    private val prefs = GlobalContext.get().get<Context>().getSharedPreferences("airbridge-tracking", Context.MODE_PRIVATE)

    override fun getTrackingId(): String? = prefs.getString("tracking_id", null)
}
