package unnamed;

import okhttp3.HttpUrl;

/** Helpers the code calls under this name. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /**
     * An instance address as a user types it ("example.org", "example.org:8443") as a URL with
     * the given scheme. Null for an empty text, one that starts with ':' or holds '/', '\\', '?',
     * '#', '@' or white space, and for one that does not parse.
     */
    public static final HttpUrl parseUrl(String str, String scheme) {
        if (str.length() == 0 || str.charAt(0) == ':') {
            return null;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if ("/\\?#@".indexOf(c) >= 0 || Character.isWhitespace(c)) {
                return null;
            }
        }
        HttpUrl httpUrl = HttpUrl.parse(scheme + "://" + str);
        if (httpUrl == null) {
            try {
                httpUrl = new HttpUrl.Builder().scheme(scheme).host(str).build();
            } catch (IllegalArgumentException e) {
                httpUrl = null;
            }
        }
        return httpUrl;
    }

    /** kotlin's listOf(element): an immutable list of the one element. */
    public static <T> java.util.List<T> listOf(T element) {
        return java.util.Collections.singletonList(element);
    }

    /** kotlinx.coroutines' SupervisorJob() with no parent. */
    public static kotlinx.coroutines.CompletableJob newSupervisorJob() {
        return kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
    }
}
