package util;

/**
 * String checks the screens share.
 */
public final class StringUtil {

	private StringUtil() {
	}

	/**
	 * True for a string with at least one character.
	 */
	public static boolean isValid(String value) {
		// Null and empty both fail; a string of only spaces passes.
		return value != null && !value.isEmpty();
	}
}
