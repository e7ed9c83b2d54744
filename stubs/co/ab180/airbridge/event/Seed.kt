// Stand-in for the unserved Airbridge SDK's internals: one event on its way to the event store.
package co.ab180.airbridge.event

import co.ab180.airbridge.internal.model.type.EventDestination
import co.ab180.airbridge.internal.model.type.EventSource

data class Seed(
    val destination: EventDestination,
    val data: Map<String, Any?>? = null,
    val eventTimestamp: Long,
    val source: EventSource,
    val deeplink: String? = null,
    val referrer: String? = null,
    val isInternalSource: Boolean = false,
    val event: Map<String, Any?>? = null,
    val pushToken: String? = null
)
