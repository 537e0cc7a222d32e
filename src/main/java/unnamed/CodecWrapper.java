/*
 * Declares the operations a media codec backend must offer: setting the output surface, moving
 * input and output buffers by index, setting callbacks and managing the codec's lifecycle. Two
 * default methods cover optional behaviour, so an implementation overrides them only when it needs
 * to.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import androidx.media3.decoder.CryptoInfo;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public interface CodecWrapper {
    void setOutputSurface(Surface surface);

    /**
     * Defaults to false, so an implementation handles no parser context unless it overrides this.
     */
    default boolean canHandle(ParserContext parserContext) {
        return false;
    }

    int dequeueOutputBufferIndex(MediaCodec.BufferInfo info);

    MediaFormat getOutputFormat();

    void queueInputBuffer(long timeUs, int size, int offset, int flags);

    void releaseOutputBuffer(int index);

    void release();

    void setParameters(Bundle params);

    void queueEncryptedBuffer(int index, CryptoInfo encryptedInfo, long timeUs, int flags);

    int dequeueInputBufferIndex();

    void selectTrack(int track);

    void setPosition(int timeUs, long offset);

    ByteBuffer getInputBuffer(int index);

    void setCallback(FrameRenderedCallback playerTaskCallback, Handler handler);

    /**
     * The default only runs the runnable, so any exception it throws reaches the caller unchanged.
     */
    default void runSafely(ThrowingRunnable runnable) throws AudioTrackInitException {
        runnable.run();
    }

    ByteBuffer getOutputBuffer(int index);

    void start();

    void setCodecConfig(ArrayList configList);

    void flush();

    void attachBuffers(ArrayList buffers);
}
