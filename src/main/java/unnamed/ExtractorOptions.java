package unnamed;

import androidx.media3.extractor.text.SubtitleParser;

/** The options an extractor of the player is made with: by default subtitles are not parsed. */
public final class ExtractorOptions {
    public static final SubtitleParser.Factory DEFAULT = SubtitleParser.Factory.UNSUPPORTED;

    private ExtractorOptions() {
    }
}
