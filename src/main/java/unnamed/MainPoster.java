package unnamed;

import okhttp3.WebSocket;

/** Kind 24: a socket of the streaming manager closed, handled on the main thread. */
public final class MainPoster implements Runnable {
    public final Object first;
    public final Object second;
    public final byte kind;

    public MainPoster(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 24) {
            ((StreamingManager) this.first).onStreamClosed((WebSocket) this.second, null);
        }
    }
}
