package unnamed;

import android.net.Uri;

import java.util.regex.Pattern;

/** Checks of the parts of an emoji dropped into the compose field. */
public final class EmojiTexts {
    private static final Pattern SHORTCODE = Pattern.compile("[A-Za-z0-9_]+(@[A-Za-z0-9.-]+)?");

    private EmojiTexts() {
    }

    /** The shortcode without surrounding colons, or null when it is not a shortcode. */
    public static String normalizeShortcode(String raw) {
        String shortcode = raw.trim();
        if (shortcode.length() > 1 && shortcode.startsWith(":") && shortcode.endsWith(":")) {
            shortcode = shortcode.substring(1, shortcode.length() - 1);
        }
        return SHORTCODE.matcher(shortcode).matches() ? shortcode : null;
    }

    /**
     * An http(s) address as is; a path taken on domain's https server when a domain is given; null
     * for anything else.
     */
    public static String normalizeUrl(String raw, String domain) {
        Uri uri = Uri.parse(raw.trim());
        String scheme = uri.getScheme();
        if (scheme == null) {
            return domain != null && raw.trim().startsWith("/") ? "https://" + domain + raw.trim() : null;
        }
        if (!scheme.equals("https") && !scheme.equals("http") || uri.getHost() == null) {
            return null;
        }
        return uri.toString();
    }
}
