package unnamed;

import android.os.Handler;

/**
 * Pairs a Handler with its listener. scheduled starts false.
 */
public final class HandlerHolder {
    public final Handler handler;
    public final EventLogger listener;
    public boolean scheduled;

    public HandlerHolder(Handler handler, EventLogger eventLogger) {
        this.handler = handler;
        this.listener = eventLogger;
    }
}
