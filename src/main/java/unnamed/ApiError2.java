package unnamed;

import android.content.Context;

/**
 * Why an admin request failed (for example Refused, with the server's code and reason).
 */
public interface ApiError2 {
    /** The text the admin screens show for this error. */
    String getMessage(Context context);
}
