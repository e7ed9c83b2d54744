/*
 * Holds a billing response code with an optional debug message.
 */
package co.ab180.airbridge.internal.billing

data class BillingClientResult(
    val responseCode: Int,
    val debugMessage: String?
)
