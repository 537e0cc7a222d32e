/*
 * Wraps a caller's WebSocketListener so that, when the OkHttp WebSocket opens, a connect message
 * goes out for each listed channel before the caller's onOpen runs. Every other callback is passed
 * straight through to the caller's listener, so the caller sees the socket as if it had opened it
 * itself.
 */
package unnamed;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Opens a Misskey streaming socket: once open, it connects each channel (its id is its name), then
 * hands every event to the listener.
 */
public final class MisskeyStreamFactory {

    public WebSocket connect(OkHttpClient client, Request request, List<String> channels, WebSocketListener listener) {
        return client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                for (String channel : channels) {
                    // The channel's name is sent as both its channel and its id; for example,
                    // channel main gives {"type":"connect","body":{"channel":"main","id":"main"}}.
                    webSocket.send("{\"type\":\"connect\",\"body\":{\"channel\":\"" + channel + "\",\"id\":\"" + channel + "\"}}");
                }
                // Runs after every connect send is queued, so the caller's onOpen sees a socket
                // whose channels are already requested; with an empty list it just forwards the
                // open.
                listener.onOpen(webSocket, response);
            }

            // This and the remaining callbacks forward unchanged to the caller's listener.
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                listener.onMessage(webSocket, text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                listener.onMessage(webSocket, bytes);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                listener.onClosing(webSocket, code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                listener.onClosed(webSocket, code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                listener.onFailure(webSocket, t, response);
            }
        });
    }
}
