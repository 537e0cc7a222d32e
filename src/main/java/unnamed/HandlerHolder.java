/*
 * Pairs a Handler with the DefaultAnalyticsCollector listener it serves, plus a mutable scheduled
 * flag that callers set and clear.
 */
package unnamed;

import android.os.Handler;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class HandlerHolder {
    public final Handler handler;
    public final DefaultAnalyticsCollector listener;
    public boolean scheduled;

    public HandlerHolder(Handler handler, DefaultAnalyticsCollector eventLogger) {
        this.handler = handler;
        this.listener = eventLogger;
    }
}
