package unnamed;

/**
 * Told when the codec has rendered an output frame to its surface.
 */
public interface FrameRenderedCallback {
    void onFrameRendered(CodecWrapper codec, long presentationTimeUs, long nanoTime);
}
