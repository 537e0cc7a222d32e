/*
 * Adapts a chunk-based extractor to one still-image format chosen by type: 1 configures it for
 * image/webp and 0 for image/avif. For every type, init, read and seek forward straight to that
 * delegate, while release does nothing. sniff decides whether the input looks like the chosen
 * format by peeking header words into a four-byte scratch buffer. This lets the format be
 * recognised before read is ever called.
 */
package unnamed;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.DefaultExtractorInput;

public final class ImageFormatExtractor implements Extractor {
    public final ChunkedExtractor delegate;
    /**
     * Reused for each peeked word; reset(4) before each peek sets it back to position 0 with four
     * readable bytes.
     */
    public final ParsableByteArray scratch;
    public final byte type;

    public ImageFormatExtractor(byte type) {
        this.type = type;
        switch (type) {
            case 1:
                this.scratch = new ParsableByteArray(4);
                this.delegate = new ChunkedExtractor(-1, -1, "image/webp");
                break;
            default:
                this.scratch = new ParsableByteArray(4);
                this.delegate = new ChunkedExtractor(-1, -1, "image/avif");
                break;
        }
    }

    private final void releaseState() {
    }

    private final void resetState() {
    }

    @Override
    public final void init(MediaTrackOutput mediaTrackOutput) {
        byte b = this.type;
        ChunkedExtractor chunkedExtractor = this.delegate;
        switch (b) {
            case 0:
                chunkedExtractor.init(mediaTrackOutput);
                break;
            default:
                chunkedExtractor.init(mediaTrackOutput);
                break;
        }
    }

    @Override
    public final int read(ExtractorInput extractorInput, TimestampHolder timestampHolder) {
        byte b = this.type;
        ChunkedExtractor chunkedExtractor = this.delegate;
        switch (b) {
            case 0:
                return chunkedExtractor.read(extractorInput, timestampHolder);
            default:
                return chunkedExtractor.read(extractorInput, timestampHolder);
        }
    }

    @Override
    public final void release() {
        byte b = this.type;
        switch (b) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void seek(long j, long j2) {
        byte b = this.type;
        ChunkedExtractor chunkedExtractor = this.delegate;
        switch (b) {
            case 0:
                chunkedExtractor.seek(j, j2);
                break;
            default:
                chunkedExtractor.seek(j, j2);
                break;
        }
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) {
        byte b = this.type;
        Object obj = this.scratch;
        switch (b) {
            case 0: {
                // "ftyp" box followed by the "avif" brand
                DefaultExtractorInput input = (DefaultExtractorInput) extractorInput;
                // The first four bytes are passed over unchecked, so the box type compared next
                // starts at offset 4.
                input.advancePeekPosition(4, false);
                ((ParsableByteArray) obj).reset(4);
                byte[] data = ((ParsableByteArray) obj).getData();
                // Peeks move only the peek position, so a failed sniff leaves the input ready for
                // a different extractor to test. With allowEndOfInput false, input shorter than
                // the header ends in an exception rather than a false result.
                input.peekFully(data, 0, 4, false);
                // readUnsignedInt reads the four bytes big-endian, so the constant is compared
                // against the bytes in file order.
                if (((ParsableByteArray) obj).readUnsignedInt() == 1718909296) {
                    ((ParsableByteArray) obj).reset(4);
                    // This second peek continues right after the first, at offset 8, with no gap.
                    input.peekFully(((ParsableByteArray) obj).getData(), 0, 4, false);
                    if (((ParsableByteArray) obj).readUnsignedInt() != 1635150182) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            default: {
                // "RIFF" header followed by the "WEBP" form type
                ((ParsableByteArray) obj).reset(4);
                byte[] data = ((ParsableByteArray) obj).getData();
                DefaultExtractorInput input = (DefaultExtractorInput) extractorInput;
                // Unlike the other branch, the first word at offset 0 is checked before anything
                // is skipped.
                input.peekFully(data, 0, 4, false);
                if (((ParsableByteArray) obj).readUnsignedInt() != 1380533830) {
                    return false;
                }
                // Skips the four bytes at offsets 4 to 7 without checking them, so the form type
                // is read at offset 8.
                input.advancePeekPosition(4, false);
                ((ParsableByteArray) obj).reset(4);
                input.peekFully(((ParsableByteArray) obj).getData(), 0, 4, false);
                if (((ParsableByteArray) obj).readUnsignedInt() != 1464156752) {
                    return false;
                }
                return true;
            }
        }
    }
}
