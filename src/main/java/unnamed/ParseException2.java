package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.ParserException;

/** The copied player code's parse failure: a Media3 ParserException. */
public final class ParseException2 extends ParserException {
    public ParseException2(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause, contentIsMalformed, dataType);
    }

    /** The media's container is malformed. */
    public static ParseException2 malformed(Throwable cause, String message) {
        return new ParseException2(message, cause, true, C.DATA_TYPE_MEDIA);
    }
}
