package unnamed;

import androidx.work.Logger;
import com.fenbevex.tusky.entity.Status;

/**
 * WorkManager's logger (androidx.work.Logger) under the name the work-scheduling copies use, and
 * the visibility test of a status.
 */
public final class Authenticator {
    private static final Authenticator INSTANCE = new Authenticator(Logger.get());

    public final Logger logger;

    private Authenticator(Logger logger) {
        this.logger = logger;
    }

    public static Authenticator get() {
        return INSTANCE;
    }

    /** The log tag WorkManager uses for a class: "WM-" + tag, at most 23 characters. */
    public static String tagWithPrefix(String tag) {
        return Logger.tagWithPrefix(tag);
    }

    public static String registerTag(String tag) {
        return Logger.tagWithPrefix(tag);
    }

    public static String makeTag(String tag) {
        return Logger.tagWithPrefix(tag);
    }

    public static String tag(String tag) {
        return Logger.tagWithPrefix(tag);
    }

    public static Authenticator getInstance() {
        return INSTANCE;
    }

    /** Whether the status has the visibility of the API name. */
    public static boolean hasVisibility(Status status, String visibility) {
        return status.getVisibility().serverString().equals(visibility);
    }
}
