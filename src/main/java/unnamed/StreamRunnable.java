package unnamed;

import okhttp3.WebSocket;

/**
 * The streaming manager's delayed jobs: kind 0 reconnects to the current request, kind 1 (a
 * connection that timed out) cancels the current socket, whose failure then schedules a reconnect.
 */
public final class StreamRunnable implements Runnable {
    public final StreamingManager manager;
    public final byte kind;

    public StreamRunnable(StreamingManager manager, byte kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            RequestTarget request = this.manager.streamRequest;
            if (request != null) {
                this.manager.connect(request);
            }
        } else {
            WebSocket socket = this.manager.streamSocket;
            if (socket != null) {
                socket.cancel();
            }
        }
    }
}
