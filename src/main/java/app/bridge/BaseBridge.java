package app.bridge;

/**
 * Base of the bridge interfaces; it has no members of its own.
 */
public interface BaseBridge {
}
