/*
 * Marker interface that adds no members to OkHttp's WebSocket type.
 */
package unnamed;

import okhttp3.WebSocket;

public interface EntityMarker extends WebSocket {
}
