package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import androidx.appcompat.content.res.AppCompatResources;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import java.util.List;
import java.util.Locale;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import social.ree.chudsky.R;

/**
 * The helpers that Java callers reach under this holder name (Kotlin's Char functions, AppCompat's
 * drawable lookup, a listed int preference, the unread badge of a tab). CoroutineUtils.kt's own top-level functions compile to
 * CoroutineUtilsKt.
 */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static boolean isWhitespaceChar(char c) {
        return CharsKt.isWhitespace(c);
    }

    /** c in title case for the locale: "SS" from 'ß' becomes "Ss". */
    public static String toTitleCase(char c, Locale locale) {
        return CharsKt.titlecase(c, locale);
    }

    public static int checkRadix(int radix) {
        return CharsKt.checkRadix(radix);
    }

    /**
     * CoroutineUtils.kt's setUnreadBadgeCount on Material's tab badge: the unread count, shown up to
     * 99 ("99+" beyond), read out as unread notifications; a count of zero or less removes the badge.
     */
    public static void setUnreadBadgeCount(TabLayout.Tab tab, int count) {
        if (count <= 0) {
            tab.removeBadge();
            return;
        }
        BadgeDrawable badge = tab.getOrCreateBadge();
        if (badge.getMaxNumber() != 99) {
            badge.setMaxNumber(99);
        }
        badge.setNumber(count);
        badge.setContentDescriptionQuantityStringsResource(R.plurals.unread_notifications);
        badge.setContentDescriptionExceedsMaxBadgeNumberStringResource(R.string.unread_notifications_overflow);
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    /** The preference's value as an int when it is one of values; defaultValue when missing, not a number or not listed. */
    public static int readIntOption(SharedPreferences preferences, String key, List<Integer> values, int defaultValue) {
        String value = preferences.getString(key, null);
        Integer parsed = value != null ? StringsKt.toIntOrNull(value, 10) : null;
        if (parsed != null && values.contains(parsed)) {
            return parsed;
        }
        return defaultValue;
    }

    /**
     * CoroutineUtils.kt's withImageRetry for Java callers: one ImageRetryListener per view, kept in a
     * tag and registered for attach callbacks once, and the request's listener hands failures to it.
     */
    public static RequestBuilder withImageRetry(RequestBuilder request, View imageView, boolean autoRetry) {
        Object tag = imageView.getTag(R.id.image_retry);
        ImageRetryListener listener;
        if (tag instanceof ImageRetryListener) {
            listener = (ImageRetryListener) tag;
        } else {
            listener = new ImageRetryListener(imageView);
            imageView.setTag(R.id.image_retry, listener);
            imageView.addOnAttachStateChangeListener(listener);
        }
        return request.addListener(new ImageRetryCallback(listener, autoRetry));
    }
}
