/*
 * Public abstract class that adds no members to SetBridgeBase.
 */
package app.collect;

public abstract class SetBridge extends SetBridgeBase {
}
