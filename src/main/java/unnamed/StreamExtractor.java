package unnamed;

import androidx.media3.extractor.ts.Ac4Extractor;

/** The extractor of a raw AC-4 stream (the stream Ac4FileExtractor reads). */
public final class StreamExtractor extends LibraryExtractor {
    public StreamExtractor() {
        super(new Ac4Extractor());
    }
}
