/*
 * Offers a null-safe blank test: true for null, empty or whitespace-only strings.
 */
package app.compat;

import java.util.regex.Pattern;

public abstract class StringUtils {

	static {
	
		Pattern.compile("\\$\\{(.*?)\\}");
		
	}
	
	public static boolean isBlank(final String str) {
		return str == null || str.trim().isEmpty();
	}
	
}
