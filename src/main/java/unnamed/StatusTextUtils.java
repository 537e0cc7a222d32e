/*
 * Static helpers for status text: heart-emoji detection, HTML parsing into spans, splitting a
 * mention handle, and mapping a note's visibility string onto Status.Visibility.
 */
package unnamed;

import kotlin.Pair;

import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;

import com.fenbevex.tusky.entity.Status;

public abstract class StatusTextUtils {
    public static boolean isHeartEmoji(String text) {
        // Drop the emoji variation selector before comparing
        String stripped = StringExtensions.replace(text, "\ufe0f", "");
        // The stripped text must be exactly one of the two code points below; any extra character
        // makes the result false.
        if (!stripped.equals("\u2764")) {
            if (!stripped.equals("\u2665")) {
                return false;
            }
        }
        return true;
    }

    public static SpannedWrapper parseHtmlContent(String rawContent) {
        // Flags 0 with a null image getter and null tag handler give plain legacy parsing; the
        // normalized result is copied into a SpannedString and kept beside the raw HTML.
        Spanned normalized = SpanUtils.normalize(Html.fromHtml(rawContent, 0, null, null));
        return new SpannedWrapper(rawContent, new SpannedString(normalized));
    }

    public static Pair parseMentionHandle(String text) {
        // Text without a leading @ is not treated as a handle and gives null.
        if (!StringExtensions.startsWith(text, false, "@")) {
            return null;
        }
        // Split "user@domain" into its parts
        String handle = StringUtils2.removePrefix(text, "@");
        int separator = StringUtils2.indexOf(handle, '@', 0, 6);
        if (separator == -1) {
            return new Pair(handle, null);
        }
        String username = handle.substring(0, separator);
        String domain = handle.substring(separator + 1);
        return new Pair(username, domain);
    }

    public static Status.Visibility toVisibility(MisskeyNote misskeyNote) {
        String visibility = misskeyNote.getVisibility();
        if (visibility != null) {
            // The hash picks a candidate case and equals confirms it, since different strings can
            // share a hash.
            switch (visibility.hashCode()) {
                case 765912085:
                    if (visibility.equals("followers")) {
                        return Status.Visibility.PRIVATE;
                    }
                    break;
                case 3208415:
                    if (visibility.equals("home")) {
                        return Status.Visibility.UNLISTED;
                    }
                    break;
                case -1694614096:
                    if (visibility.equals("specified")) {
                        return Status.Visibility.DIRECT;
                    }
                    break;
            }
        }
        // Null values and any string not matched above fall back to the local-only flag: TRUE
        // gives LOCAL, and false or null gives PUBLIC. Matched values never consult that flag.
        return DrawerUtils.equalsNullSafe(misskeyNote.getLocalOnly(), Boolean.TRUE) ? Status.Visibility.LOCAL : Status.Visibility.PUBLIC;
    }
}
