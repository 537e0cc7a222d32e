package unnamed;

import androidx.core.text.BidiFormatter;

/**
 * The titles of the access-blocks rows: a domain kept left to right inside text of either
 * direction, and an e-mail block's hash cut to its first characters (the row's description holds
 * the whole hash).
 */
public final class LabelText {
    public static final int HASH_LENGTH = 12;

    private LabelText() {
    }

    public static String domainLabel(String domain) {
        return BidiFormatter.getInstance().unicodeWrap(domain);
    }

    public static String hashLabel(String hash) {
        return hash.length() > HASH_LENGTH ? hash.substring(0, HASH_LENGTH) + "\u2026" : hash;
    }
}
