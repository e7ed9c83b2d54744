// Stand-in for the unserved Airbridge SDK's internals: the public event model.
package co.ab180.airbridge.event

class Event(
    val category: String,
    var action: String? = null,
    var label: String? = null,
    var value: Number? = null,
    var semanticAttributes: Map<String, Any?>? = null,
    var customAttributes: Map<String, Any?>? = null
) {
    constructor(
        category: StandardEventCategory,
        action: String? = null,
        label: String? = null,
        value: Number? = null,
        semanticAttributes: Map<String, Any?>? = null,
        customAttributes: Map<String, Any?>? = null
    ) : this(category.value, action, label, value, semanticAttributes, customAttributes)
}
