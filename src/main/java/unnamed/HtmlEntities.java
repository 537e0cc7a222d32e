/*
 * Decodes one HTML character reference into its text, either numeric (decimal or hex after "#") or
 * named. Named references come from a shared map filled once, during class initialization, from a
 * bundled key=value resource read as UTF-8, with one entry added by hand afterwards. If reading
 * the resource fails, class initialization throws IllegalStateException, so no call to unescape
 * can succeed.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public abstract class HtmlEntities {
	public static String unescape(String input) {
		// Only a whole string like "&amp;" is decoded. Anything else is returned unchanged, and a
		// null input throws.
		if (!(input.startsWith("&") && input.endsWith(";"))) {
			return input;
		} else {
			// Strips the leading "&" and trailing ";", so "&#x41;" becomes "#x41" and "&;" becomes
			// an empty name.
			String unescaped = input.substring(1, input.length() - 1);
			if (unescaped.startsWith("#")) {
				unescaped = unescaped.substring(1);
				int radix;
				// An "x" or "X" after "#" selects base 16: "#x41" parses "41" as 65, which is "A",
				// the same result as "#65".
				if (!unescaped.startsWith("x") && !unescaped.startsWith("X")) {
					radix = 10;
				} else {
					unescaped = unescaped.substring(1);
					radix = 16;
				}
				
				try {
					int c = Integer.parseInt(unescaped, radix);
					// Code point zero is replaced by U+FFFD rather than producing a NUL character.
					if (c != 0) {
						// Code points above 0xFFFF come back as a surrogate pair, so the result
						// can be two chars long.
						char[] chars = Character.toChars(c);
						return new String(chars);
					}
					return "\uFFFD";
				} catch (IllegalArgumentException e) {
					return "\uFFFD";
				}
			} else {
				String unescaped2 = (String) ENTITIES.get(unescaped);
				// An unknown name returns the whole original input, "&" and ";" included.
				return unescaped2 != null ? unescaped2 : input;
			}
		}
	}
	
	/**
	 * Raw map from a reference name, without "&" and ";", to its replacement text.
	 */
	public static final HashMap ENTITIES;
	
	static {
		HashMap entities = new HashMap();
		InputStream stream = HtmlEntities.class.getResourceAsStream("/org/commonmark/internal/util/entities.txt");
		Charset charset = StandardCharsets.UTF_8;
		
		try {
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, charset))) {
				String line;
				while ((line = reader.readLine()) != null) {
					if (!line.isEmpty()) {
						// Splits at the first "=", so a value may itself contain "=".
						int i = line.indexOf("=");
						String key = line.substring(0, i);
						String value = line.substring(i + 1);
						entities.put(key, value);
					}
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("Failed reading data for HTML named character references", e);
		}
		
		// Put after the resource is read, so it replaces any NewLine entry that came from the
		// file.
		entities.put("NewLine", "\n");
		ENTITIES = entities;
	}
}
