package unnamed;

import androidx.media3.extractor.ExtractorInput;

/** The extractor a factory falls back to when it has none for the input: it takes no input. */
public final class FallbackExtractor implements Extractor {
    @Override
    public void init(MediaTrackOutput output) {
    }

    @Override
    public boolean sniff(ExtractorInput input) {
        return false;
    }

    @Override
    public int read(ExtractorInput input, TimestampHolder seekPosition) {
        return androidx.media3.extractor.Extractor.RESULT_END_OF_INPUT;
    }

    @Override
    public void seek(long position, long timeUs) {
    }

    @Override
    public void release() {
    }
}
