package app.store.core

/**
 * The data a [DataTransform] is handed; it has no members of its own.
 */
interface DataSnapshot
