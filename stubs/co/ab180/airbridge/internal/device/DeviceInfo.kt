// Stand-in for the unserved Airbridge SDK's internals: the device-side deep link rewriting; no rewriting rule is known, so a link passes unchanged.
package co.ab180.airbridge.internal.device

class DeviceInfo {
    fun transformDeeplink(deeplink: String): String = deeplink
}
