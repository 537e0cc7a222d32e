/*
 * Helpers for reading a URL's host and for accepting only plain https links, plus the set of
 * visibilities that count as public.
 */
package unnamed;

import android.net.Uri;

import com.fenbevex.tusky.entity.Status;

import java.util.Set;

public abstract class UrlUtils {
    /**
     * Only public and unlisted visibilities are in this set.
     */
    public static final Set PUBLIC_VISIBILITIES = ArrayUtils.a0(new Status.Visibility[]{Status.Visibility.PUBLIC, Status.Visibility.UNLISTED});

    /** The address' host, empty when it has none. */
    public static String hostOf(String url) {
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    /**
     * Returns the input unchanged when it passes every check, and null otherwise. Input that is
     * null, empty, or longer than 2048 chars is rejected, as is input containing any whitespace or
     * control char.
     */
    public static String validateHttpsUrl(String str) {
        if (str != null && str.length() != 0 && str.length() <= 2048) {
            for (int i = 0; i < str.length(); i++) {
                char cCharAt = str.charAt(i);
                if (CoroutineUtils.isWhitespaceChar(cCharAt) || Character.isISOControl(cCharAt)) {
                    return null;
                }
            }
            Uri uri = Uri.parse(str);
            uri.getClass();
            // The URI must be hierarchical with an https scheme, a non-empty host and no user
            // info; an https address with a user:password@ part therefore fails.
            if (uri.isHierarchical() && StringExtensions.M(uri.getScheme(), true, "https")) {
                String host = uri.getHost();
                if (host != null && host.length() != 0 && uri.getUserInfo() == null) {
                    return str;
                }
            }
        }
        return null;
    }
}
