/*
 * Package-private abstract class that adds nothing to ValueBridgeBase, itself under ValueRootBase.
 */
package app.collect;

abstract class ValueBridgeLeaf extends ValueBridgeBase {
}
