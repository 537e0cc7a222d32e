/*
 * Holds the shared logger named "okio.Okio" and recognizes AssertionErrors that have a cause and
 * whose message contains "getsockname failed"; a null message or missing cause gives false.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class IoLogging {
    public static final Logger logger = Logger.getLogger("okio.Okio");

    public static final Logger getLogger() {
        return logger;
    }

    public static final boolean isGetsocknameError(AssertionError assertionError) {
        if (assertionError.getCause() != null) {
            String message = assertionError.getMessage();
            if (message != null ? TextChecks.contains(message, "getsockname failed", false) : false) {
                return true;
            }
        }
        return false;
    }
}
