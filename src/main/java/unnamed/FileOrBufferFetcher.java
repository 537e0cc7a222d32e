/*
 * Glide data fetcher with two modes chosen by kind. Kind 0 memory-maps the File held in data
 * through IoBuffers.mapFile and passes the ByteBuffer to the callback. Any other kind hands data
 * back unchanged. getDataClass follows the same switch, so callers see ByteBuffer for kind 0 and
 * the runtime class of data otherwise. release and cancel do nothing for either kind.
 */
package unnamed;

import com.bumptech.glide.Priority;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class FileOrBufferFetcher implements DataFetcher {
    public final byte kind;
    public final Object data;

    public FileOrBufferFetcher(Object data, byte kind) {
        this.kind = kind;
        this.data = data;
    }

    private final void releaseBuffers() {
    }

    private final void closeStreams() {
    }

    private final void cleanup() {
    }

    private final void recycle() {
    }

    @Override
    public final Class getDataClass() {
        switch (this.kind) {
            case 0:
                return ByteBuffer.class;
            default:
                return this.data.getClass();
        }
    }

    @Override
    public final void release() {
        byte kind = this.kind;
    }

    @Override
    public final void cancel() {
        byte kind = this.kind;
    }

    @Override
    public final void loadData(Priority fetch, ResultCallback2 callback) {
        switch (this.kind) {
            case 0:
                try {
                    // For kind 0, data must be a File; an IOException from the mapping goes to
                    // onError instead of propagating.
                    callback.onSuccess(IoBuffers.mapFile((File) this.data));
                } catch (IOException e) {
                    callback.onError(e);
                }
                return;
            default:
                callback.onSuccess(this.data);
                return;
        }
    }

    @Override
    public final int getDataSource() {
        // Both kinds report the same source code, 1.
        switch (this.kind) {
            case 0:
                return 1;
            default:
                return 1;
        }
    }
}
