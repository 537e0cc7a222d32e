/*
 * Normalizes domain names. The two converters trim whitespace, remove a trailing dot, lowercase
 * with Locale.ROOT so that the device locale cannot change letters, and then convert through
 * java.net.IDN. If IDN rejects the name, they return the normalized string rather than fail.
 * trimToNull turns blank input into null.
 */
package unnamed;

import java.net.IDN;
import java.util.Locale;

public final class DomainNamesKt {
    public static final String toUnicodeDomain(String str) {
        str.getClass();
        String lowerCase = StringUtils2.removeTrailingChar(StringUtils2.trimWhitespace(str).toString(), '.').toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        try {
            // A name that IDN cannot convert throws IllegalArgumentException, and the lowercase
            // form is returned instead.
            String unicode = IDN.toUnicode(lowerCase);
            unicode.getClass();
            return unicode;
        } catch (IllegalArgumentException unused) {
            return lowerCase;
        }
    }

    public static final String trimToNull(String str) {
        String text;
        // Null input, and input that is empty after trimming, both give null.
        if (str == null || (text = StringUtils2.trimWhitespace(str).toString()) == null || text.length() <= 0) {
            return null;
        }
        return text;
    }

    public static final String toAsciiDomain(String str) {
        String lowerCase = StringUtils2.removeTrailingChar(StringUtils2.trimWhitespace(str).toString(), '.').toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        try {
            // toASCII yields the punycode form, so an internationalized name can be compared with
            // its ASCII-encoded equivalent.
            String ascii = IDN.toASCII(lowerCase);
            ascii.getClass();
            return ascii;
        } catch (IllegalArgumentException unused) {
            return lowerCase;
        }
    }
}
