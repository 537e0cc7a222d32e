package unnamed;

import okhttp3.WebSocket;

/**
 * Kind 24: a socket of the streaming manager closed, handled on the main thread. Kind 20: a list's
 * scroll listener (ScrollCallback) checks its place again on the view it just recorded, once the
 * view's pending updates are in (a scroll event while updates are pending skips the check and only
 * records the view).
 */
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
        if (this.kind == 20) {
            ((ScrollCallback) this.first).onScrolled((androidx.recyclerview.widget.RecyclerView) this.second, 0, 0);
        }
        if (this.kind == 24) {
            ((StreamingManager) this.first).onStreamClosed((WebSocket) this.second, null);
        }
    }
}
