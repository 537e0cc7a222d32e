package unnamed;

import java.net.IDN;
import java.util.Locale;

/** Domain names in the one form they are compared in. */
public final class LocaleUtil {
    private LocaleUtil() {
    }

    /** The domain as the screens show it: its Unicode form. */
    public static String getDisplayName(String domain) {
        return toUnicode(domain);
    }

    /**
     * The domain trimmed, without a trailing dot, in its ASCII (punycode) form and lower case; a
     * name IDN rejects is only lower-cased.
     */
    public static String normalize(String domain) {
        String text = domain.trim();
        if (text.endsWith(".")) {
            text = text.substring(0, text.length() - 1);
        }
        try {
            text = IDN.toASCII(text, IDN.ALLOW_UNASSIGNED);
        } catch (IllegalArgumentException unused) {
        }
        return text.toLowerCase(Locale.ROOT);
    }

    /** The domain in its ASCII form, for comparing two entered domains. */
    public static String toAscii(String domain) {
        return normalize(domain);
    }

    /** The domain as a person reads it (IDN Unicode form). */
    public static String toUnicode(String domain) {
        return IDN.toUnicode(domain, IDN.ALLOW_UNASSIGNED);
    }
}
