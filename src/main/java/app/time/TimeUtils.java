package app.time;

import java.util.TimeZone;

public final class TimeUtils {

	public static final TimeZone UTC = TimeZone.getTimeZone("UTC");

	/**
	 * Checks whether the input character sequence has the input character at the given index.
	 */
	public static boolean matchesCharAt(String s, int offset, char expected) {
		// An offset at or past the end gives false instead of an exception.
		return offset < s.length() && s.charAt(offset) == expected;
	}

	/**
	 * Parses the decimal digits of a string between two indexes to an integer.
	 *
	 * @param beginIndex the beginning index, inclusive.
	 * @param endIndex the ending index, exclusive.
	 */
	public static int parseDecimalInt(int beginIndex, String s, int endIndex) throws NumberFormatException {
		// An empty range (beginIndex == endIndex) passes this check and parses to 0.
		if (beginIndex < 0 || endIndex > s.length() || beginIndex > endIndex) {
			throw new NumberFormatException(s);
		}

		int i = beginIndex;
		int result = 0;
		int digit;

		// Accumulates negatively and negates at the end
		if (i < endIndex) {
			// Only digits are accepted; a leading '+' or '-' throws, since Character.digit returns
			// -1 for it.
			digit = Character.digit(s.charAt(i++), 10);
			if (digit < 0) {
				throw new NumberFormatException("Invalid number: " + s.substring(beginIndex, endIndex));
			}
			result = -digit;
		}
		while (i < endIndex) {
			digit = Character.digit(s.charAt(i++), 10);
			if (digit < 0) {
				throw new NumberFormatException("Invalid number: " + s.substring(beginIndex, endIndex));
			}
			result *= 10;
			result -= digit;
		}
		// Example: "12" gives -1, then -1 * 10 - 2 = -12, returned as 12.
		return -result;
	}
}
