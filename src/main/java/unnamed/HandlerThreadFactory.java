/*
 * Supplies new HandlerThreads for a codec track, named from the index and a prefix picked by kind.
 */
package unnamed;

import com.google.common.base.Supplier;
import android.os.HandlerThread;

public final class HandlerThreadFactory implements Supplier {
    public final byte kind;
    public final int index;

    public HandlerThreadFactory(int i, byte kind) {
        this.kind = kind;
        this.index = i;
    }

    @Override
    public final Object get() {
        final byte kind = this.kind;
        final int index = this.index;
        // Kind 0 uses the MediaCodecAsyncAdapter prefix and any other kind the
        // MediaCodecQueueingThread prefix. The thread is returned unstarted, so the caller must
        // start it.
        switch(kind) {
            case 0:
                return new HandlerThread(AsyncCodecWrapper.trackTypeName(index, "ExoPlayer:MediaCodecAsyncAdapter:"));
            default:
                return new HandlerThread(AsyncCodecWrapper.trackTypeName(index, "ExoPlayer:MediaCodecQueueingThread:"));
        }
    }
}
