package app.coroutines;

/**
 * Base of CoroutineUtils; it has no members of its own.
 */
abstract class CoroutineBase {
}
