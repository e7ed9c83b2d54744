/*
 * Exposes Kotlin's COROUTINE_SUSPENDED marker to Java callers.
 */
package app.coroutines;

abstract class CoroutineUtils extends CoroutineBase {

    public static Object getSuspended() {

        return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
