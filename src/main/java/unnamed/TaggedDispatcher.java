/*
 * Static helpers that build a message and throw IllegalArgumentException, IllegalStateException,
 * IOException or JsonIOException, plus a dispatcher whose apply picks a conversion by the types
 * byte. DEFAULT and ALTERNATE are shared instances for tags 0 and 1. provideSummary ignores the
 * tag and returns the ListPreference's current entry.
 */
package unnamed;

import kotlin.reflect.KProperty;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.google.gson.JsonIOException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * One class carries several unrelated behaviours. Each interface method switches on the types tag,
 * and tags a method does not list fall to its default branch. The library kinds are
 * LibraryTaggedDispatcher.
 */
public final class TaggedDispatcher implements Preference.SummaryProvider, Transformer3, PreferenceSummaryProvider {

    public final byte types;

    public TaggedDispatcher(byte b) { this.types = b; }

    public static final TaggedDispatcher DEFAULT = new TaggedDispatcher((byte)0);
    public static final TaggedDispatcher ALTERNATE = new TaggedDispatcher((byte)1);

    public static void throwIllegalArgument(int i, int c, String string) {
        // The message is the prefix, then the number, then c as a character; for example (5, ')',
        // "bad ") gives "bad 5)".
        throw new IllegalArgumentException(new StringBuilder(string).append(i).append((char) c).toString());
    }

    public static void throwAlreadyAttached(BaseFragment fragment, String string) {
        // The message ends with the fragment's text followed by "is already attached to a
        // FragmentManager.".
        throw new IllegalStateException(new StringBuilder(string).append(fragment.toString()).append(" is already attached to a FragmentManager.").toString());
    }

    public static void throwIoError(Object arg, String string) throws IOException {
        throw new IOException(new StringBuilder(string).append(arg).toString());
    }

    public static void throwWrapped(Object arg,String string) {
        throw new JsonIOException(new StringBuilder(string).append(arg.toString()).toString());
    }

    public static void throwNoWrapperFound(Object item, Object obj) {
        throw new IllegalStateException("Cannot find wrapper for " + item + ", seems like it is not bound by this adapter: " + obj);
    }

    @Override
    public Object apply(Object o) {
        switch (types) {
            // Tags other than 12 and 15, including 0 and 1, read a TimestampHolder. A timestamp
            // equal to -9223372036854775807 becomes 0 and any other is returned as is, for example
            // 1500 gives 1500.
            default: return ((TimestampHolder)o).timestamp != -9223372036854775807L ? ((TimestampHolder)o).timestamp : 0L;
            // Tag 12 gives the extractor's simple class name.
            case 12: return ((Media3Extractor)o).getClass().getSimpleName();
            case 15: {
                // Tag 15 copies the account, id, unread count, last message and update time of the
                // chat notification into a new CacheKey3.
                ChatNotificationData chatNotificationData = (ChatNotificationData) o;
                KProperty[] kPropertyArr = DirectMessagesFragment.$$delegatedProperties;
                return new CacheKey3(chatNotificationData.getAccount(), chatNotificationData.getId(), chatNotificationData.getUnreadCount(), chatNotificationData.getLastMessage(), chatNotificationData.getUpdatedAt());
            }
        }
    }

    public void onReset() {
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        ListPreference listPreference = (ListPreference) preference;
        return listPreference.getEntry();
    }
}
