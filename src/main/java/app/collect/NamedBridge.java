/*
 * Public abstract subclass of BridgeRoot that declares no members.
 */
package app.collect;

public abstract class NamedBridge extends BridgeRoot {
}
