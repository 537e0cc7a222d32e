/*
 * Walks a stream of top-level boxes by hand until it meets the box type tested in read. It then
 * hands the rest of the parsing to a SampleReader, which reads through an offset view of the
 * input. read loops over a small state machine: it reads headers and skips unwanted payloads. At
 * the matching box it declares a HEIC image track and probes the delegate. init must run first,
 * because read dereferences output through getClass() calls that throw on null.
 */
package unnamed;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.common.util.ParsableByteArray;
import java.util.Objects;
import androidx.media3.common.Metadata;
import androidx.media3.common.MimeTypes;

public final class HeicExtractor implements Extractor {
    private static final int STATE_READING_HEADER = 0;
    private static final int STATE_READING_ATOM_PAYLOAD = 1;
    private static final int STATE_READING_META_SAMPLE = 2;
    private static final int STATE_READING_PRIMARY_ITEM_SAMPLE = 3;
    private static final int STATE_END_OF_INPUT = 4;
    public MediaTrackOutput output;
    public ExtractorInput input;
    public SampleReader sampleReader;
    public OffsetExtractorInput dataReader;
    public long atomSize;
    public int atomType;
    public long metaOffset = -1;
    /**
     * Zero means the current box header has not been read yet. Once it has, the value is 8 or 16,
     * and it is subtracted from atomSize to get the payload length.
     */
    public int headerSize;
    public final ParsableByteArray headerScratch = new ParsableByteArray(16);
    public byte state = 0;

    @Override
    public final void release() {
        if (this.sampleReader != null) {
            this.sampleReader.getClass();
            this.sampleReader = null;
        }
    }

    @Override
    public final int read(ExtractorInput extractorInput, TimestampHolder timestampHolder) throws ParseException2 {
        while (true) {
            switch (state) {
                case STATE_READING_HEADER:
                    // readFully with allowEndOfInput true returns false when the input ends before
                    // any header byte. That is taken as the end of the stream, so the output is
                    // flushed and given an unseekable map.
                    if (this.headerSize == 0) {
                        if (!extractorInput.readFully(this.headerScratch.getData(), 0, 8, true)) {
                            MediaTrackOutput mediaTrackOutput = this.output;
                            mediaTrackOutput.getClass();
                            mediaTrackOutput.flush();
                            MediaTrackOutput mediaTrackOutput2 = this.output;
                            mediaTrackOutput2.getClass();
                            mediaTrackOutput2.setFormat(new UnseekableSeekMap(-9223372036854775807L));
                            state = STATE_END_OF_INPUT;
                            return -1;
                        }
                        this.headerSize = 8;
                        this.headerScratch.setPosition(0);
                        this.atomSize = this.headerScratch.readUnsignedInt();
                        this.atomType = this.headerScratch.readInt();
                    }

                    // A 32-bit size of 1 means a 64-bit size follows. The extra 8 bytes land at
                    // offsets 8 to 15 of the scratch buffer, where its read position already sits
                    // after the two ints, so headerSize becomes 16.
                    if (this.atomSize == 1) {
                        extractorInput.readFully(this.headerScratch.getData(), 8, 8);
                        this.headerSize += 8;
                        this.atomSize = this.headerScratch.readLong();
                    }

                    // 'mpvd' box
                    if (this.atomType == 1836086884) {
                        this.metaOffset = extractorInput.getPosition();
                        // Passes the box start (metaOffset minus headerSize), the payload start
                        // (metaOffset) and the payload length (atomSize minus headerSize). For
                        // example, a 500-byte box at 100 with an 8-byte header gives 100, 108 and
                        // 492.
                        MetadataEntry entry = new FrameSeekMap(0, this.metaOffset - this.headerSize, -9223372036854775807L, this.metaOffset, this.atomSize - this.headerSize);
                        MediaTrackOutput mediaTrackOutput3 = this.output;
                        mediaTrackOutput3.getClass();
                        TrackOutput track = mediaTrackOutput3.createTrack(1024, 4);
                        FormatBuilder formatBuilder = new FormatBuilder();
                        formatBuilder.sampleMimeType = MimeTypes.normalizeMimeType("image/heic");
                        formatBuilder.metadata = new Metadata(new MetadataEntry[]{entry});
                        track.format(new Format2(formatBuilder));
                        state = STATE_READING_META_SAMPLE;
                    } else {
                        state = STATE_READING_ATOM_PAYLOAD;
                    }
                    break;
                case STATE_READING_ATOM_PAYLOAD:
                    // The payload is skipped in int-sized chunks because skipFully takes an int.
                    // For example, a 3000000000-byte box with a 16-byte header skips 2147483647
                    // bytes and then 852516337.
                    long bytesSkipped = this.atomSize - this.headerSize;
                    while (bytesSkipped > 0) {
                        int chunk = (int) Math.min(bytesSkipped, Integer.MAX_VALUE);
                        extractorInput.skipFully(chunk);
                        bytesSkipped -= chunk;
                    }
                    // Resetting headerSize makes the next header pass read fresh bytes instead of
                    // reusing the old box's size and type.
                    this.headerSize = 0;
                    state = STATE_READING_HEADER;
                    break;
                case STATE_READING_META_SAMPLE:
                    if (this.sampleReader == null) {
                        this.sampleReader = new SampleReader(SampleFactories.DEFAULT, 8);
                    }

                    this.dataReader = new OffsetExtractorInput(extractorInput, this.metaOffset);
                    SampleReader sampleReader = this.sampleReader;
                    sampleReader.getClass();
                    if (sampleReader.probe(this.dataReader)) {
                        SampleReader sampleReader2 = this.sampleReader;
                        sampleReader2.getClass();
                        sampleReader2.init(new OffsetExtractorInput(this.metaOffset, Objects.requireNonNull(this.output)));
                        state = STATE_READING_PRIMARY_ITEM_SAMPLE;
                    } else {
                        MediaTrackOutput mediaTrackOutput4 = this.output;
                        mediaTrackOutput4.getClass();
                        mediaTrackOutput4.flush();
                        MediaTrackOutput mediaTrackOutput5 = this.output;
                        mediaTrackOutput5.getClass();
                        mediaTrackOutput5.setFormat(new UnseekableSeekMap(-9223372036854775807L));
                        // There is no return here: the loop goes round once more, and
                        // STATE_END_OF_INPUT returns -1.
                        state = STATE_END_OF_INPUT;
                    }
                    break;
                case STATE_READING_PRIMARY_ITEM_SAMPLE:
                    // The view is rebuilt whenever the caller passes a different ExtractorInput
                    // object than last time. On first entry input is still null, so the view built
                    // for probing is replaced.
                    if (this.dataReader == null || extractorInput != this.input) {
                        this.input = extractorInput;
                        this.dataReader = new OffsetExtractorInput(extractorInput, this.metaOffset);
                    }

                    SampleReader sampleReader3 = this.sampleReader;
                    sampleReader3.getClass();
                    int read = sampleReader3.read(this.dataReader, timestampHolder);
                    // The holder's value is shifted by metaOffset only for result 1, matching the
                    // offset the delegate's view was built with; other results pass through
                    // unchanged.
                    if (read == 1) {
                        timestampHolder.timestamp += this.metaOffset;
                    }

                    return read;
                case STATE_END_OF_INPUT:
                    return -1;
                default:
                    ErrorReporter.reportUnexpectedState();
                    return 0;
            }
        }
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) {
        return CommonUtils.seekToMoovBox(extractorInput, true);
    }

    @Override
    public final void seek(long j, long j2) {
        // Position 0 restarts from the first header and drops the delegate, so the next pass
        // creates and probes it anew. Nonzero seeks are forwarded only in
        // STATE_READING_PRIMARY_ITEM_SAMPLE and are ignored in every other state.
        if (j == 0) {
            state = STATE_READING_HEADER;
            headerSize = 0;
            metaOffset = -1L;
            if (sampleReader != null) {
                sampleReader = null;
            }
        } else if (state == STATE_READING_PRIMARY_ITEM_SAMPLE) {
            SampleReader sampleReader2 = sampleReader;
            sampleReader2.getClass();
            sampleReader2.seek(j, j2);
        }
    }

    @Override
    public final void init(MediaTrackOutput mediaTrackOutput) {
        output = mediaTrackOutput;
    }
}
