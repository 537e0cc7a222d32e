/*
 * Implements SampleSink by sending every sample call to currentOutput, which is chosen afresh on
 * each call from the useBuffered flag. Format changes always go straight to upstream. passthrough
 * is the same sink as upstream, and buffered is a new BufferedOutput owned by this instance. The
 * flag is an AtomicBoolean, so each call reads it without taking a lock.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import java.util.concurrent.atomic.AtomicBoolean;

// Forwards samples to the upstream output, or to a buffer while switched over
public final class SwitchableTrackOutput implements SampleSink {
    public final SampleSink upstream;
    public final SampleSink passthrough;
    public final BufferedOutput buffered;
    /**
     * Starts false, so samples reach upstream until the flag is set.
     */
    public final AtomicBoolean useBuffered;

    public SwitchableTrackOutput(SampleSink upstream) {
        this.upstream = upstream;
        passthrough = upstream;
        buffered = new BufferedOutput();
        useBuffered = new AtomicBoolean(false);
    }

    /**
     * The sink is chosen on every call, so if the flag flips between calls, the data and metadata
     * of one sample can go to different sinks.
     */
    public final SampleSink currentOutput() {
        return useBuffered.get() ? buffered : passthrough;
    }

    @Override
    public final void setFormat(Format2 format) {
        // Formats bypass the switch and always reach upstream, even while samples are being
        // buffered.
        upstream.setFormat(format);
    }

    @Override
    public final int readFromInput(ByteReader input, int length, boolean allowEndOfInput) {
        return currentOutput().readFromInput(input, length, allowEndOfInput);
    }

    @Override
    public final int readFromStream(ByteReader input, int length, boolean allowEndOfInput) {
        return currentOutput().readFromStream(input, length, allowEndOfInput);
    }

    @Override
    public final void appendFormatSample(int length, ParsableByteArray read) {
        currentOutput().appendFormatSample(length, read);
    }

    @Override
    public final void appendSample(ParsableByteArray read, int length, int allocationState) {
        currentOutput().appendSample(read, length, allocationState);
    }

    @Override
    public final void sampleMetadata(long timeUs, int flags, int size, int offset, ByteArrayKey cryptoData) {
        currentOutput().sampleMetadata(timeUs, flags, size, offset, cryptoData);
    }

    @Override
    public final void onTimeOffset(long timeOffset) {}
}
