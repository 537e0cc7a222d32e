/*
 * Gathers every sample byte from readFromInput and appendSample into one buffer, in arrival order;
 * setFormat keeps only the latest format and sampleMetadata does nothing, so sample times and
 * boundaries are lost.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;

import java.io.ByteArrayOutputStream;

/**
 * A track output that keeps the sample bytes it is given instead of passing them on.
 */
public final class BufferedOutput implements SampleSink {
    public final ByteArrayOutputStream data = new ByteArrayOutputStream();
    public Format2 format;

    @Override
    public int readFromInput(ByteReader input, int length, boolean allowEndOfInput) {
        byte[] bytes = new byte[length];
        int read = input.read(bytes, 0, length);
        // A negative count marks the end of input and is not stored, yet it is returned so the
        // caller still sees it.
        if (read > 0) {
            data.write(bytes, 0, read);
        }
        return read;
    }

    @Override
    public void setFormat(Format2 format) {
        this.format = format;
    }

    @Override
    public void appendSample(ParsableByteArray source, int length, int part) {
        byte[] bytes = new byte[length];
        source.readBytes(bytes, 0, length);
        data.write(bytes, 0, length);
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, ByteArrayKey cryptoData) {
    }
}
