/*
 * Public abstract class that adds nothing to MapBridgeBase, which extends ListBridgeBase.
 */
package app.collect;

public abstract class MapBridge extends MapBridgeBase {
}
