/*
 * Collects written bytes and decodes them with the LineReader's charset. toString strips only one
 * final carriage return, so "ab\r" gives "ab" but "ab\r\r" gives "ab\r".
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class TextBufferStream extends ByteArrayOutputStream {

    public final LineReader settings;

    public TextBufferStream(LineReader reader, int size) {
        super(size);
        this.settings = reader;
    }

    @Override
    public final String toString() {
        int length = this.count;
        // Drop a trailing carriage return.
        if (length > 0 && this.buf[length - 1] == 13) {
            --length;
        }

        String text;

        try {
            text = new String(this.buf, 0, length, this.settings.charset.name());
        } catch (UnsupportedEncodingException e) {
            // A charset name that cannot be used for decoding is handed to
            // CollectionFactory.throwAssertion.
            CollectionFactory.throwAssertion(e);
            text = null;
        }

        return text;
    }
}
