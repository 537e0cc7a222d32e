package unnamed;

import java.net.IDN;
import java.util.Locale;

/**
 * Domain names in their two forms: the Unicode form people read (titles, messages, lists) and the
 * ASCII (punycode) form the server stores, compared and used as keys in lower case. A name that
 * IDN rejects keeps its trimmed text.
 */
public abstract class DomainFormatter {

    /** The readable (Unicode) form. */
    public static String format(String domain) {
        String trimmed = domain.trim();
        try {
            return IDN.toUnicode(trimmed, IDN.ALLOW_UNASSIGNED);
        } catch (IllegalArgumentException e) {
            return trimmed;
        }
    }

    /** The ASCII form in lower case, as the server and the item keys hold it. */
    public static String normalize(String domain) {
        String trimmed = domain.trim();
        String ascii;
        try {
            ascii = IDN.toASCII(trimmed, IDN.ALLOW_UNASSIGNED);
        } catch (IllegalArgumentException e) {
            ascii = trimmed;
        }
        return ascii.toLowerCase(Locale.ROOT);
    }

    public static String title(String domain) {
        return format(domain);
    }

    public static String display(String domain) {
        return format(domain);
    }

    public static String forDisplay(String domain) {
        return format(domain);
    }

    public static String toDisplay(String domain) {
        return format(domain);
    }

    public static String forLookup(String domain) {
        return normalize(domain);
    }

    public static String toLookup(String domain) {
        return normalize(domain);
    }

    /** The ASCII form where it differs from the readable one (a name in another script), else null. */
    public static String toDetail(String domain) {
        String ascii = normalize(domain);
        return ascii.equals(format(domain).toLowerCase(Locale.ROOT)) ? null : ascii;
    }

    public static String canonical(String domain) {
        return normalize(domain);
    }

    public static String key(String domain) {
        return normalize(domain);
    }

    public static String escape(String domain) {
        return normalize(domain);
    }

    /** The ASCII form under a title that shows the Unicode form; null when both read the same. */
    public static String subtitle(String domain) {
        String ascii = normalize(domain);
        return ascii.equalsIgnoreCase(format(domain)) ? null : ascii;
    }

    /** The other form of the domain than the one given, or null when both read the same. */
    public static String describe(String domain) {
        if (domain == null) return null;
        String readable = format(domain);
        String ascii = normalize(domain);
        if (ascii.equalsIgnoreCase(readable)) return null;
        return domain.trim().equalsIgnoreCase(ascii) ? readable : ascii;
    }
}
