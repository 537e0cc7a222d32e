package unnamed;

import android.media.metrics.LogSessionId;

public final class LogSessionIds {
    private LogSessionIds() {
    }

    /**
     * Whether the id is the platform's "no session" id.
     */
    public static boolean isNone(LogSessionId id) {
        return LogSessionId.LOG_SESSION_ID_NONE.equals(id);
    }
}
