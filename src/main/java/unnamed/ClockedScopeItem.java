package unnamed;

import okhttp3.MediaType;
import okio.ByteString;
import okio.BufferedSink;
import java.io.IOException;

public final class ClockedScopeItem extends PayloadBody {
    public final MediaType scope;
    public final ByteString clock;

    public ClockedScopeItem(MediaType mediaTypes, ByteString colorValue) {
        this.scope = mediaTypes;
        this.clock = colorValue;
    }

    @Override
    public final long getDelayMillis() {
        return this.clock.size();
    }

    @Override
    public final MediaType getScope() {
        return this.scope;
    }

    @Override
    public final void writeTo(BufferedSink payloadWriter) throws IOException {
        payloadWriter.write(this.clock);
    }
}
