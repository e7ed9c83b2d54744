// Stand-in for the unserved Airbridge SDK's internals: the conversion of a public Event into the body of a queued event.
package co.ab180.airbridge.internal.model

import co.ab180.airbridge.event.Event

object EventConverter {
    fun convert(event: Event): Map<String, Any?> = mapOf(
        "category" to event.category,
        "action" to event.action,
        "label" to event.label,
        "value" to event.value,
        "semanticAttributes" to event.semanticAttributes,
        "customAttributes" to event.customAttributes
    )
}
