package app.store.core

/**
 * Produces new data from a [DataSnapshot].
 */
interface DataTransform {
    /**
     * A suspend function, so it must be called from a coroutine. Null is an allowed result.
     */
    suspend fun transform(snapshot: DataSnapshot): Any?
}
