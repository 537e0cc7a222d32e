/*
 * An OkHttp request body that sends one fixed byte string under a given media type. Its reported
 * length is the byte count, so OkHttp can set Content-Length before the body is written.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.ByteString;
import okio.BufferedSink;
import java.io.IOException;

public final class ClockedScopeItem extends RequestBody {
    public final MediaType scope;
    public final ByteString clock;

    public ClockedScopeItem(MediaType mediaTypes, ByteString colorValue) {
        this.scope = mediaTypes;
        this.clock = colorValue;
    }

    @Override
    public final long contentLength() {
        return this.clock.size();
    }

    @Override
    public final MediaType contentType() {
        return this.scope;
    }

    @Override
    public final void writeTo(BufferedSink payloadWriter) throws IOException {
        // Writes the whole byte string on every call, so the same body can be written again if the
        // request is retried.
        payloadWriter.write(this.clock);
    }
}
