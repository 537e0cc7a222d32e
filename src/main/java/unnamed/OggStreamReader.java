/*
 * Parses the header packets of an Ogg stream for SampleReader, keeping metadata and a seeker
 * across calls. The first packet creates FlacStreamMetadata and sets setupData.format with MIME
 * type audio/ogg. A packet whose first byte has low seven bits equal to 3 carries a seek table,
 * which rebuilds the metadata and creates a FlacOggSeeker. A packet whose first byte is -1 hands
 * that seeker over and returns false. reset(true) clears both fields, so the next stream starts
 * again at the first-packet branch.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import java.util.Arrays;
import androidx.media3.common.MimeTypes;

public final class OggStreamReader extends SampleReader {

    public FlacStreamMetadata streamMetadata;
    public FlacOggSeeker pageSeeker;

    @Override // unnamed.SampleReader
    public final void reset(boolean headerData) {
        super.reset(headerData);
        if (headerData) {
            this.streamMetadata = null;
            this.pageSeeker = null;
        }
    }

    @Override // unnamed.SampleReader
    public final boolean readHeaders(ParsableByteArray currentPacket, long position, AccountSession setupData) {
        FormatBuilder builder;
        byte[] data = currentPacket.getData();
        FlacStreamMetadata metadata = this.streamMetadata;
        if (metadata == null) {
            FlacStreamMetadata newMetadata = new FlacStreamMetadata(17, data);
            this.streamMetadata = newMetadata;
            byte[] header = Arrays.copyOfRange(data, 9, currentPacket.limit());
            builder = newMetadata.getFormat(header, null).buildUpon();
            builder.mimeType = MimeTypes.normalizeMimeType("audio/ogg");
            setupData.format = new Format2(builder);
            return true;
        }
        byte b = data[0];
        // Masking with 127 ignores the top bit: 0x83 (-125) and 0x03 both give 3 and reach the
        // seek table path, while -1 gives 127 and is tested below.
        if ((b & Byte.MAX_VALUE) != 3) {
            if (b == -1) {
                FlacOggSeeker seeker = this.pageSeeker;
                // With no earlier seek table packet the seeker is null, and setupData.oggSeeker is
                // left unchanged.
                if (seeker != null) {
                    seeker.firstFrameOffset = position;
                    setupData.oggSeeker = seeker;
                }
                ((Format2) setupData.format).getClass();
                return false;
            }
            return true;
        }
        // Seek table packet: rebuild the metadata with it and create a seeker
        TypedHolder seekTable = Preconditions.readSeekTable(currentPacket);
        FlacStreamMetadata updatedMetadata = new FlacStreamMetadata(metadata.minBlockSizeSamples, metadata.maxBlockSizeSamples, metadata.minFrameSize, metadata.maxFrameSize, metadata.sampleRate, metadata.channels, metadata.bitsPerSample, metadata.totalSamples, seekTable, metadata.metadata);
        this.streamMetadata = updatedMetadata;
        FlacOggSeeker newSeeker = new FlacOggSeeker();
        newSeeker.streamMetadata = updatedMetadata;
        newSeeker.seekTable = seekTable;
        // The first frame offset stays -1 until the -1 packet records its position above.
        newSeeker.firstFrameOffset = -1L;
        newSeeker.pendingSeekGranule = -1L;
        this.pageSeeker = newSeeker;
        return true;
    }
}
