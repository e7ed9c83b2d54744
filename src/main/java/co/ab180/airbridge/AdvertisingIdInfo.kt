/*
 * Holds an advertising ID, which may be null, with the limited-ad-tracking flag.
 */
package co.ab180.airbridge

data class AdvertisingIdInfo(
    val advertisingId: String?,
    val isLimitedAdTrackingEnabled: Boolean
)
