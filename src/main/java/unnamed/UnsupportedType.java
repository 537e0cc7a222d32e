package unnamed;

import androidx.media3.common.ParserException;

/** A parse failure of the copied extractors: Media3's {@link ParserException}. */
public class UnsupportedType extends ParserException {
    public UnsupportedType(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause, contentIsMalformed, dataType);
    }

    /** A malformed media container (data type 1, media). */
    public static UnsupportedType create(Throwable cause, String message) {
        return new UnsupportedType(message, cause, true, 1);
    }
}
