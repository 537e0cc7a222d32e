/*
 * Exposes an entire input stream as one sample on a single track, for input whose first peeked
 * bytes match a configured magic int. init must run first: it creates the track, publishes a
 * format whose sample and container MIME types both come from label, marks the stream unseekable
 * and sets state to 1. read then copies input into the track until end of input and emits one
 * sample covering every byte copied; seek can restart that process.
 */
package unnamed;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.MimeTypes;

public final class ChunkedExtractor implements Extractor {
    public final String label;
    /**
     * Compared with the first four peeked bytes read as a big-endian int; sniff's argument check
     * rejects -1 here or in magicLength.
     */
    public final int magic;
    public final int magicLength;
    public MediaTrackOutput output;
    /**
     * 0 until init, 1 while copying sample data, 2 after end of input; read reports an error in
     * any other state.
     */
    public byte state;
    public TrackOutput trackOutput;
    /**
     * Bytes copied since the last reset, written as the size of the single sample.
     */
    public int totalBytes;

    public ChunkedExtractor(
            int magic,
            int magicLength,
            String label)
    {
        this.magic = magic;
        this.magicLength = magicLength;
        this.label = label;
    }

    @Override
    public final void release() {}

    @Override
    public final int read(
            ExtractorInput input,
            TimestampHolder seekPosition)
    {
        int read;

        // state 1: reading samples, state 2: end of input reached
        switch (this.state) {
            case 1:
                TrackOutput trackOutput = this.trackOutput;
                trackOutput.getClass();

                // Copies at most 1024 bytes per call; with end of input allowed, -1 marks the end
                // instead of an exception. A 2500-byte input returns 1024, 1024, 452, then -1, so
                // one sample of 2500 bytes is written with time 0, flags 1 and offset 0.
                read = trackOutput.sampleData(input, 1024, true);

                if (read == -1) {
                    this.state = 2;

                    this.trackOutput.sampleMetadata(
                            0,
                            1,
                            this.totalBytes,
                            0,
                            null);
                    this.totalBytes = 0;

                } else {
                    this.totalBytes += read;
                }

                return 0;

            case 2:
                return -1;

            default:
                ErrorReporter.fail();
                return 0;
        }
    }

    @Override
    public final boolean sniff(ExtractorInput input) {
        int magicLength = this.magicLength;
        int magic = this.magic;

        Preconditions.checkArgument(
                magic != -1 && magicLength != -1);

        ParsableByteArray scratch = new ParsableByteArray(magicLength);

        ((DefaultExtractorInput) input).peekFully(
                scratch.getData(),
                0,
                magicLength,
                false);

        return scratch.readInt() == magic;
    }

    @Override
    public final void seek(
            long position,
            long timeUs)
    {
        // A seek to the start, or any seek while still copying, restarts the sample from zero; any
        // other seek after end of input leaves state 2.
        if (position == 0
                || this.state == 1)
        {
            this.state = 1;
            this.totalBytes = 0;
        }
    }

    @Override
    public final void init(MediaTrackOutput output) {
        this.output = output;

        TrackOutput trackOutput = output.createTrack(
                1024,
                4);

        this.trackOutput = trackOutput;

        FormatBuilder formatBuilder =
                new FormatBuilder();

        formatBuilder.sampleMimeType = MimeTypes.normalizeMimeType(this.label);
        formatBuilder.containerMimeType = MimeTypes.normalizeMimeType(this.label);

        trackOutput.format(new Format2(formatBuilder));
        this.output.flush();

        this.output.setFormat(new UnseekableSeekMap());

        this.state = 1;
    }
}
