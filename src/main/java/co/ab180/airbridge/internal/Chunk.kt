/*
 * Immutable record of one incoming source event; timeInMillis defaults to creation time.
 */
package co.ab180.airbridge.internal

internal data class Chunk(
    val type: ChunkSource.Type?,
    val action: String? = null,
    val dataString: String? = null,
    val referrer: String? = null,
    val disposed: Boolean = false,
    val timeInMillis: Long = System.currentTimeMillis()
)
