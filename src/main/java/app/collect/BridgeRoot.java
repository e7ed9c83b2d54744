package app.collect;

/**
 * Root of a bridge chain; it has no members of its own.
 */
abstract class BridgeRoot {
}
