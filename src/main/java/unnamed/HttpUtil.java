package unnamed;

import java.io.Closeable;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.internal._UtilCommonKt;
import okhttp3.internal._UtilJvmKt;
import okio.Source;

/** OkHttp's shared helpers (okhttp3.internal) under the names the first commit's OkHttp copies call. */
public final class HttpUtil {
    /** OkHttp's GMT time zone, read under three names. */
    public static final TimeZone UTC = _UtilJvmKt.UTC;
    public static final TimeZone TIME_ZONE = _UtilJvmKt.UTC;
    public static final TimeZone DEFAULT_TIME_ZONE = _UtilJvmKt.UTC;

    private HttpUtil() {
    }

    public static void closeQuietly(Closeable closeable) {
        _UtilCommonKt.closeQuietly(closeable);
    }

    /** Reads the source to its end within the time limit, in milliseconds; whether it got there. */
    public static boolean discard(Source source, int timeoutMillis) {
        return _UtilJvmKt.discard(source, timeoutMillis, TimeUnit.MILLISECONDS);
    }
}
