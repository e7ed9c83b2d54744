package app.ipc;

public abstract class ReflectionHelper {

	/**
	 * Invokes the static {@code isIsolated} method of <var>clazz</var>; <var>methodName</var> is not used.
	 */
	public static Object callIsIsolated(Class clazz, final String methodName, final MethodArgument... arguments) {
		return ReflectionHelper.invokeStaticMethod(clazz, "isIsolated", null, false, arguments);
	}

	/**
	 * Invokes a static method by name with the specified arguments.
	 */
	private static Object invokeStaticMethod(Class clazz, final String methodName, final Object callOption,
			final boolean retryWithAccessibilityOverride,
			final MethodArgument... arguments) {
		try {
			// With no arguments both arrays are empty, so only a zero-parameter static method
			// matches.
			final Class[] parameterTypes = new Class[arguments.length];
			final Object[] args = new Object[arguments.length];
			if (arguments.length > 0) {
				// any argument descriptor fails with a NullPointerException
				final MethodArgument argument = arguments[0];
				((Object) null).getClass();
				throw null;
			}

			// The null receiver means the method must be static.
			return clazz.getDeclaredMethod(methodName, parameterTypes).invoke(null, args);

		} catch (final Throwable t) {
			// Reflection failures such as InvocationTargetException are rethrown as they are,
			// without wrapping.
			throw ReflectionHelper.propagate(t);
		}
	}

	/**
	 * The cast to T is erased, which lets a checked Throwable escape without being declared.
	 */
	private static <T extends Throwable> RuntimeException propagate(final Throwable e) throws T {
		throw (T) e;
	}
}
