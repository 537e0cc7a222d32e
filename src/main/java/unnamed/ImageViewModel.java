package unnamed;

import android.content.SharedPreferences;

import java.util.List;

/** Small static helpers: hashing and random-bit steps, and reads of list settings. */
public abstract class ImageViewModel {
    /** A view of list with each item mapped by transformer when read. */
    public static List transform(List list, Transformer3 transformer) {
        return new TransformedList(list, transformer);
    }

    /** The hash of a long, as Long.hashCode. */
    public static int hashLong(long value) {
        return Long.hashCode(value);
    }

    /** Spreads a hash code's bits over the low bits (the murmur3 mix hash tables use). */
    public static int smearHash(int hashCode) {
        return 0x1b873593 * Integer.rotateLeft(hashCode * 0xcc9e2d51, 15);
    }

    /** The upper bitCount bits of value, as a non-negative int (0 for a bitCount of 0). */
    public static int upperBits(int value, int bitCount) {
        return (value >>> (32 - bitCount)) & ((-bitCount) >> 31);
    }

    /**
     * The whole number a list setting stores (as text, as ListPreference keeps it), or the default
     * when it is unset, not a number or not one of the values offered.
     */
    public static int readIntPref(SharedPreferences prefs, String key, List values, int defaultValue) {
        String stored = prefs.getString(key, null);
        Integer value = stored == null ? null : kotlin.text.StringsKt.toIntOrNull(stored);
        return value != null && values.contains(value) ? value : defaultValue;
    }

    /** The text a list setting stores, or the default when it is unset or not one of the values offered. */
    public static String readStringPref(SharedPreferences prefs, String key, List values, String defaultValue) {
        String value = prefs.getString(key, null);
        return value != null && values.contains(value) ? value : defaultValue;
    }

    /**
     * The content type of an image download's response when it names one that is not an image (an
     * error page, say), else null (HttpImageFetcher reports it instead of decoding the body).
     */
    public static String nonImageContentType(okhttp3.Response response) throws java.io.IOException {
        okhttp3.ResponseBody body = response.body();
        okhttp3.MediaType type = body == null ? null : body.contentType();
        if (type == null || "image".equals(type.type())) {
            return null;
        }
        return type.toString();
    }
}
