/*
 * Package-private abstract subclass of ValueRootBase that has no members.
 */
package app.collect;

abstract class ValueBridgeBase extends ValueRootBase {
}
