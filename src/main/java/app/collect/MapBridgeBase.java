/*
 * Package-private abstract class that adds no members to ListBridgeBase.
 */
package app.collect;

abstract class MapBridgeBase extends ListBridgeBase {
}
