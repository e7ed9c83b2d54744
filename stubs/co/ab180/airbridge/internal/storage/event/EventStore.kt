// Stand-in for the unserved Airbridge SDK's internals: the local event queue. Airbridge's server is not rebuilt, so queued events stay here.
package co.ab180.airbridge.internal.storage.event

import android.content.ContentValues

interface EventStore {
    fun add(body: String)
}

class EventStoreImpl(private val helper: EventDatabaseHelper) : EventStore {
    @Synchronized
    override fun add(body: String) {
        helper.writableDatabase.insert("event", null, ContentValues().apply {
            put("body", body)
        })
    }
}
