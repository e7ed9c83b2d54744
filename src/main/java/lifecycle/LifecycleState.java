package lifecycle;

/**
 * The lifecycle state SharedCloseable's constructor takes; it has no members of its own.
 */
public interface LifecycleState {
}
