// Stand-in for the unserved Airbridge SDK's internals: the standard event categories.
package co.ab180.airbridge.event

enum class StandardEventCategory(val value: String) {
    SIGN_OUT("airbridge.user.signout")
}
