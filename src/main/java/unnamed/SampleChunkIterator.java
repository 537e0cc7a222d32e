/*
 * Walks an MP4 chunk offset table and a sample-to-chunk table in step, exposing each chunk's file
 * offset and sample count. Call advance before reading offset or samplesPerChunk; it returns false
 * once numChunks chunks have been visited.
 */
package unnamed;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorUtil;

public final class SampleChunkIterator {
    public final ParsableByteArray offsets;
    public final ParsableByteArray sampleToChunk;
    public final boolean useLongOffsets;
    public int index;
    public final int numChunks;
    public long offset;
    public int remainingSamplesPerChunkChanges;
    public int samplesPerChunk;
    public int nextSamplesPerChunkChangeIndex;

    public SampleChunkIterator(ParsableByteArray sampleToChunk, ParsableByteArray offsets, boolean useLongOffsets) throws ParserException {
        this.sampleToChunk = sampleToChunk;
        this.offsets = offsets;
        this.useLongOffsets = useLongOffsets;
        // Skips the 8-byte box header and the 4-byte version and flags to reach the entry count.
        offsets.setPosition(12);
        numChunks = offsets.readUnsignedIntToInt();
        sampleToChunk.setPosition(12);
        remainingSamplesPerChunkChanges = sampleToChunk.readUnsignedIntToInt();
        // Construction fails unless sampleToChunk.readInt() returns 1.
        ExtractorUtil.checkContainerInput(
                sampleToChunk.readInt() == 1, "first_chunk must be 1");
        // Starts at -1 so the first advance visits chunk 0, which matches the initial next-change
        // index of 0.
        index = -1;
    }

    public boolean advance() {
        if (++index == numChunks) {
            return false;
        }

        offset = useLongOffsets ? offsets.readUnsignedLongToLong() : offsets.readUnsignedInt();
        if (index == nextSamplesPerChunkChangeIndex) {
            samplesPerChunk = sampleToChunk.readUnsignedIntToInt();
            // Skips the sample description index.
            sampleToChunk.skipBytes(4);
            remainingSamplesPerChunkChanges--;
            // First-chunk values are 1-based, and -1 never matches. Example: entries (1,5) and
            // (3,2) give 5 samples from chunk 0, and 2 from chunk 2 onward.
            nextSamplesPerChunkChangeIndex =
                    remainingSamplesPerChunkChanges > 0 ? (sampleToChunk.readUnsignedIntToInt() - 1) : -1;
        }

        return true;
    }
}
