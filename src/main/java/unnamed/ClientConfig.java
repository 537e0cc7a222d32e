/*
 * Holds mutable client settings: the application Context, frame timing, a timeout that starts at
 * 15000 ms, a Clock, a handler factory, enabled and started flags, and a listener.
 */
package unnamed;

import android.content.Context;

public final class ClientConfig {
    public final Context appContext;
    public final FrameTiming frameTiming;
    public long timeoutMillis;
    public final Clock clock;
    public HandlerFactory handlerFactory;
    public boolean enabled;
    public boolean started;
    public ClientListener listener;

    public ClientConfig(Context context, FrameTiming frameTiming) {
        // The application context is stored in place of the passed one, so the config does not
        // hold on to the caller's Context.
        this.appContext = context.getApplicationContext();
        this.frameTiming = frameTiming;
        this.timeoutMillis = 15000L;
        this.clock = new Clock();
        this.handlerFactory = HandlerFactory.INSTANCE;
    }
}
