/*
 * Pairs a tag with a ParserContext whose n field holds a LogSessionId on API 31 and later; below
 * 31, no context is created. PRELOAD is a shared instance tagged "preload".
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.os.Build;

public final class MediaSessionHolder {
    public static final MediaSessionHolder PRELOAD;
    public final String tag;
    public final ParserContext sessionContext;

    static {
        new MediaSessionHolder("");
        PRELOAD = new MediaSessionHolder("preload");
    }

    public MediaSessionHolder(String str) {
        this.tag = str;
        ParserContext parserContext;
        if (Build.VERSION.SDK_INT >= 31) {
            parserContext = new ParserContext();
            // n starts as LogSessionId.LOG_SESSION_ID_NONE, and getSessionId returns whatever n
            // holds at the time of the call.
            parserContext.n = LogSessionId.LOG_SESSION_ID_NONE;
        } else {
            parserContext = null;
        }
        this.sessionContext = parserContext;
    }

    /**
     * Callers must be on API 31 or later; below that, sessionContext is null and getClass throws
     * NullPointerException.
     */
    public final synchronized LogSessionId getSessionId() {
        ParserContext parserContext;
        parserContext = this.sessionContext;
        parserContext.getClass();
        return (LogSessionId) parserContext.n;
    }
}
