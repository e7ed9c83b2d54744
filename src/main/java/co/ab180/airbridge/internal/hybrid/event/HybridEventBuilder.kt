/*
 * Converts a JSON object string into an Event. The constructor parses the JSON once into a
 * string-keyed attribute map. toEvent reads the category from that map and, only when one is
 * present, creates an Event and lets populateEvent copy the optional fields across. Each toEvent
 * call builds a new Event from the same map.
 */
package co.ab180.airbridge.internal.hybrid.event

import co.ab180.airbridge.event.Event
import co.ab180.airbridge.internal.json.JsonTypes
import com.google.gson.Gson

internal class HybridEventBuilder(json: String) {
    // Entries with non-string keys are dropped; unparsable JSON yields an empty map
    private val attributes: Map<String, Any?> = try {
        Gson().fromJson<Map<*, *>>(json, JsonTypes.MapType().type).entries.associate { entry ->
            entry.key as? String to entry.value
        }.filterKeys { it != null }.mapKeys { it.key as String }
    } catch (e: Exception) {
        emptyMap<String, Any?>()
    }

    /**
     * Returns null when the category key is absent or maps to null; for example, {"action":"buy"}
     * gives null.
     */
    fun toEvent(): Event? {
        (attributes[CATEGORY_KEY] as String?)?.let { category ->
            return Event(category).also { populateEvent(it) }
        }
        return null
    }

    private fun populateEvent(event: Event) {
        with(event) {
            // Each field is assigned only when its key exists, so absent keys keep the Event's
            // defaults, while a key holding JSON null sets the field to null.
            if (ACTION_KEY in attributes) {
                action = attributes[ACTION_KEY] as String?
            }
            if (LABEL_KEY in attributes) {
                label = attributes[LABEL_KEY] as String?
            }
            if (VALUE_KEY in attributes) {
                value = attributes[VALUE_KEY] as Number?
            }
            if (CUSTOM_ATTRIBUTES_KEY in attributes) {
                // The nested map keeps only String keys with non-null values; for example,
                // {"a":1,"b":null} becomes {"a":1}.
                customAttributes =
                    (attributes[CUSTOM_ATTRIBUTES_KEY] as Map<*, *>?)
                        ?.filterKeys { it is String }
                        ?.filterValues { it != null }
                        ?.mapKeys { it.key as String }
                        ?.mapValues { it.value!! }
                        ?.toMap()
            }
            if (SEMANTIC_ATTRIBUTES_KEY in attributes) {
                semanticAttributes =
                    (attributes[SEMANTIC_ATTRIBUTES_KEY] as Map<*, *>?)
                        ?.filterKeys { it is String }
                        ?.filterValues { it != null }
                        ?.mapKeys { it.key as String }
                        ?.mapValues { it.value!! }
                        ?.toMap()
            }
        }
    }

    private companion object {
        private const val CATEGORY_KEY = "category"
        private const val ACTION_KEY = "action"
        private const val LABEL_KEY = "label"
        private const val VALUE_KEY = "value"
        private const val CUSTOM_ATTRIBUTES_KEY = "custom_attributes"
        private const val SEMANTIC_ATTRIBUTES_KEY = "semantic_attributes"
    }
}
