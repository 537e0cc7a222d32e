/*
 * Shares one AtomicBoolean that is false at class load; the static block also fetches this class's
 * logger without keeping it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

public abstract class LoggingFlag {
    public static final AtomicBoolean flag;

    static {
        Logger.getLogger(LoggingFlag.class.getName());
        flag = new AtomicBoolean(false);
    }
}
