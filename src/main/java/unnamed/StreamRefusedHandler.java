/*
 * Handles a frame by giving okhttp's REFUSED_STREAM error code, with null, to the frame writer.
 */
package unnamed;

import okhttp3.internal.http2.ErrorCode;

public final class StreamRefusedHandler extends FrameHandlerBase {
    @Override
    public final void c(FrameWriter frameWriter) {
        frameWriter.d(ErrorCode.REFUSED_STREAM, null);
    }
}
