// Stand-in for the unserved Airbridge SDK's internals: the kinds of queued events.
package co.ab180.airbridge.internal.model.type

enum class EventDestination {
    UNDEFINED,
    ORGANIC_INSTALL,
    DEEPLINK_INSTALL,
    ORGANIC_OPEN,
    ORGANIC_REOPEN,
    FOREGROUND,
    FOREGROUND_WITH_SESSION_EXPIRED,
    INTERNAL_PLACEMENT_DEEPLINK_MOVE,
    REGISTER_PUSH_TOKEN
}
