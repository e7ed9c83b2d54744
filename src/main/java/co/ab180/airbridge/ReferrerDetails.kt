package co.ab180.airbridge

/**
 * Pojo class for install referrer
 * You may not create instance of this class.
 *
 * @property installReferrer Install referrer string.
 * @property referrerClickTimestamp Timestamp of click.
 * @property installBeginTimestamp Timestamp of install.
 */

data class ReferrerDetails internal constructor(
    val installReferrer: String?,
    val referrerClickTimestamp: Long,
    val installBeginTimestamp: Long
)
