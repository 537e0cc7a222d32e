package unnamed;

import android.media.MediaCodec;

/**
 * Hands the codec's rendered-frame notices on to the callback, naming the wrapper they came from.
 * Kind 0 is the only kind.
 */
public final class RenderedListener implements MediaCodec.OnFrameRenderedListener {
    public final CodecWrapper codec;
    public final FrameRenderedCallback callback;
    public final byte kind;

    public RenderedListener(CodecWrapper codec, FrameRenderedCallback callback, byte kind) {
        this.codec = codec;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onFrameRendered(MediaCodec mediaCodec, long presentationTimeUs, long nanoTime) {
        this.callback.onFrameRendered(this.codec, presentationTimeUs, nanoTime);
    }
}
