// Stand-in for the unserved Airbridge SDK's internals: who raised an event: the app (USER) or the SDK itself.
package co.ab180.airbridge.internal.model.type

enum class EventSource { USER, SDK }
