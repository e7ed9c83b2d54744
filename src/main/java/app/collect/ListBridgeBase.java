/*
 * Package-private abstract class that adds no members to BridgeBase.
 */
package app.collect;

abstract class ListBridgeBase extends BridgeBase {
}
