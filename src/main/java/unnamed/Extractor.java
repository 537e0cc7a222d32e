package unnamed;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.SniffFailure;
import com.google.common.collect.ImmutableList;

import java.io.IOException;

/**
 * The copied player code's extractor: reads one container format from an input into the tracks of
 * a {@link MediaTrackOutput}. The input is Media3's; read returns 0 to go on, -1 at the end of the
 * input, and puts a position to seek to in the TimestampHolder.
 */
public interface Extractor {
    void init(MediaTrackOutput output);

    boolean sniff(ExtractorInput input) throws IOException;

    int read(ExtractorInput input, TimestampHolder seekPosition) throws IOException;

    void seek(long position, long timeUs);

    void release();

    /** Why the last sniff turned the input down; none by default. */
    default ImmutableList<SniffFailure> sniffFailureDetails() {
        return ImmutableList.of();
    }
}
