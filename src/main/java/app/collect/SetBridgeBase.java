/*
 * Package-private abstract class that adds no members to SetBridgeRoot.
 */
package app.collect;

abstract class SetBridgeBase extends SetBridgeRoot {
}
