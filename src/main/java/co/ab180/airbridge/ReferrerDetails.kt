package co.ab180.airbridge

/**
 * Pojo class for install referrer
 * You may not create instance of this class.
 *
 * @property installReferrer Install referrer string.
 * @property referrerClickTimestampSeconds Timestamp of click.
 * @property installBeginTimestampSeconds Timestamp of install.
 */

data class ReferrerDetails internal constructor(
    val installReferrer: String?,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long
)
