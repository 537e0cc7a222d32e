package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.tabs.TabLayout;
import java.util.List;
import java.util.Locale;

/**
 * The name Java callers reach CoroutineUtils.kt's top-level functions under (they compile to
 * CoroutineUtilsKt); each member hands on to the function of the same job there.
 */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static boolean isWhitespaceChar(char c) {
        return CoroutineUtilsKt.isWhitespaceChar(c);
    }

    /** c in title case for the locale: "SS" from 'ß' becomes "Ss". */
    public static String toTitleCase(char c, Locale locale) {
        return CoroutineUtilsKt.toTitleCase(c, locale);
    }

    public static int checkRadix(int radix) {
        CoroutineUtilsKt.checkRadix(radix);
        return radix;
    }

    /**
     * The unread count on a tab's badge, shown up to 99 ("99+" beyond), read out as unread
     * notifications; a count of zero or less removes the badge.
     */
    public static void setUnreadBadgeCount(TabLayout.Tab tab, int count) {
        CoroutineUtilsKt.setUnreadBadgeCount(tab, count);
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return CoroutineUtilsKt.loadDrawable(context, resId);
    }

    /** The preference's value as an int when it is one of values; defaultValue when missing, not a number or not listed. */
    public static int readIntOption(SharedPreferences preferences, String key, List<Integer> values, int defaultValue) {
        return CoroutineUtilsKt.getIntPreference(preferences, key, values, defaultValue);
    }

    /**
     * One ImageRetryListener per view, kept in a tag and registered for attach callbacks once, and
     * the request's listener hands failures to it.
     */
    public static RequestBuilder withImageRetry(RequestBuilder request, View imageView, boolean autoRetry) {
        return CoroutineUtilsKt.withImageRetry(request, imageView, autoRetry);
    }
}
