/*
 * Public abstract subclass of ValueRoot that declares no members of its own.
 */
package app.collect;

public abstract class ValueBridge extends ValueRoot {
}
