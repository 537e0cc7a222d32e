package unnamed;

import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.text.SubtitleParser;

/** The MP4 extractor, made with the subtitle options and flags given (16 emits raw subtitle data). */
public final class ConfiguredExtractor extends LibraryExtractor {
    public ConfiguredExtractor(SubtitleParser.Factory subtitleParserFactory, int flags) {
        super(new Mp4Extractor(subtitleParserFactory, flags));
    }
}
