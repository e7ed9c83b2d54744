package lifecycle;

/**
 * The lifecycle a caller passes to {@link SharedCloseable#obtain}; it has no members of its own.
 */
public interface LifecycleSource {
}
