package unnamed;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Colours the mentions (@user, @user@host), hashtags and web links of a text being written. */
public final class LinkHighlighter {
    private static final Pattern MENTION_OR_TAG = Pattern.compile("(?<![\\w@#])([@#][\\w.]+(?:@[\\w.-]+\\w)?)");

    private LinkHighlighter() {
    }

    /** Drops the colour spans an earlier pass set, then colours each match with linkColor. */
    public static void highlight(Editable editable, int linkColor) {
        for (Highlight span : editable.getSpans(0, editable.length(), Highlight.class)) {
            editable.removeSpan(span);
        }
        colour(editable, MENTION_OR_TAG.matcher(editable), linkColor);
        colour(editable, Patterns.WEB_URL.matcher(editable), linkColor);
    }

    private static void colour(Editable editable, Matcher matcher, int linkColor) {
        while (matcher.find()) {
            editable.setSpan(new Highlight(linkColor), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** The span this class sets, so that a later pass removes only its own. */
    public static final class Highlight extends ForegroundColorSpan {
        public Highlight(int color) {
            super(color);
        }
    }
}
