// Stand-in for the unserved Airbridge SDK's internals: the single-value success callback.
package co.ab180.airbridge

fun interface OnSuccess<T> {
    operator fun invoke(result: T)
}
