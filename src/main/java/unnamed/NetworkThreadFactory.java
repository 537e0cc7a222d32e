package unnamed;

import java.util.concurrent.ThreadFactory;

/** Makes the network monitor's background thread (the first commit passes kind 1). */
public final class NetworkThreadFactory implements ThreadFactory {
    public final byte kind;

    public NetworkThreadFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "NetworkMonitor");
        thread.setDaemon(true);
        return thread;
    }
}
