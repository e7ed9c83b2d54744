package app.collect;

/**
 * Top link of the value bridge chain under ValueBridge; it has no members of its own.
 */
abstract class ValueRoot extends ValueBridgeLeaf {
}
