package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import androidx.work.Logger;

import com.fenbevex.tusky.entity.Status;

import kotlin.coroutines.ContinuationInterceptor;

/**
 * Shared constants and helpers of several sources: the background-work log tags and logger
 * instance, the marker of a lazy value not computed yet, and the context key of a coroutine's
 * dispatcher.
 */
public class FilterUtils {
    /** The value of a lazy holder whose value has not been computed yet. */
    public static final FilterUtils UNINITIALIZED = new FilterUtils((byte) 1);

    /** The key under which a coroutine context holds its dispatcher. */
    public static final ContinuationInterceptor.Key INTERCEPTOR_KEY = ContinuationInterceptor.Key;

    private static final FilterUtils LOGGER = new FilterUtils((byte) 2);

    /** The shared default instance. */
    public static final FilterUtils DEFAULT = new FilterUtils((byte) 3);

    public final byte kind;

    public FilterUtils(byte kind) {
        this.kind = kind;
    }

    /** The logger of the background-work code. */
    public static FilterUtils getInstance() {
        return LOGGER;
    }

    public static FilterUtils get() {
        return LOGGER;
    }

    /** A background-work log tag ("WM-" and the name, cut to the platform's tag length). */
    public static String createTag(String name) {
        return Logger.tagWithPrefix(name);
    }

    public static String initTag(String name) {
        return createTag(name);
    }

    public static String makeTag(String name) {
        return createTag(name);
    }

    public static String logTag(String name) {
        return createTag(name);
    }

    public static String warn(String name) {
        return createTag(name);
    }

    /**
     * Whether a filter hides the status in the given context ("home", "notifications", ...). The
     * server lists under a status' filtered only the filters of the context it was fetched in, so
     * any listed filter whose action is "hide" hides it.
     */
    public static boolean isFilteredInContext(Status status, String context) {
        java.util.List<Filtered> filtered = status.getFiltered();
        if (filtered == null) {
            return false;
        }
        for (Filtered result : filtered) {
            if ("hide".equals(result.getFilter().getAction())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The absolute time format of the device's locale and 12/24-hour setting, with or without
     * seconds.
     */
    public static AbsoluteTimeFormat getDateFormatter(Context context, SharedPreferences preferences, boolean seconds) {
        return new AbsoluteTimeFormat(context.getResources().getConfiguration().getLocales().get(0), DateFormat.is24HourFormat(context), seconds);
    }
}
