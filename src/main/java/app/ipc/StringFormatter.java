package app.ipc;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class StringFormatter {

	/**
	 * substitute the placeholders in the given template string using the specified arguments. to replace
	 * the placeholder in template <code>%s</code>
	 *
	 * <pre class="code">
	 * String.format("Hello %s my name is %s", "lion", "sun");</pre>
	 *
	 * <pre class="code">
	 * StringFormatter.format("Hello %s my name is %s", "lion", "sun");</pre>
	 */
	public static String format(final String template, Object... args) {
		// convert each argument to a string, tolerating nulls and failing toString() calls
		for (int j = 0; j < args.length; j++) {
			// The caller's args array is overwritten in place with each argument's string form.
			final Object arg = args[j];
			if (arg == null) {
				args[j] = "null";
			} else {
				try {
					args[j] = arg.toString();
				} catch (final Exception e) {
					// Built from the identity hash, so this fallback never calls the failing
					// toString again.
					final String objectToString = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
					Logger.getLogger("com.google.common.base.Strings")
							.logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
							"Exception during lenientFormat for ".concat(objectToString), e);
					// For example "<java.lang.Object@1b6d3586 threw
					// java.lang.IllegalStateException>".
					args[j] = "<" + objectToString + " threw " + e.getClass().getName() + ">";
				}
			}
		}

		// start substituting the arguments into the '%s' placeholders
		final StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);// adjust for a little 'tolerance'
		int templateStart = 0, i = 0, placeholderStart;

		// Only a literal "%s" is a placeholder; other % sequences stay as text. The loop stops
		// when either the arguments or the placeholders run out.
		while (i < args.length && (placeholderStart = template.indexOf("%s", templateStart)) != -1) {
			builder.append(template, templateStart, placeholderStart).append(args[i++]);
			// Skip the two placeholder characters.
			templateStart = placeholderStart + 2;
		}

		// append the unused portion of the template to the end of the buffer
		builder.append(template, templateStart, template.length());

		// append all the unused arguments in square brackets
		if (i < args.length) {
			// For example, format("a %s b", 1, 2, 3) gives "a 1 b [2, 3]", and format("%s %s", 1)
			// gives "1 %s".
			builder.append(" [").append(args[i++]);

			while (i < args.length)
				builder.append(", ").append(args[i++]);

			builder.append(']');
		}

		return builder.toString();
	}
}
