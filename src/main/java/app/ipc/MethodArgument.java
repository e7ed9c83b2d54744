package app.ipc;

/**
 * One argument descriptor handed to {@link ReflectionHelper#callIsIsolated}; it has no members of
 * its own.
 */
public final class MethodArgument {
}
