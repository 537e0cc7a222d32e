/*
 * Exercises ParsedNumber's two entry points: read, which peeks an eight-byte chunk header through
 * a Media3 DefaultExtractorInput, and parseDecimal, which parses the digits at the start of a
 * string range.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.DefaultExtractorInput;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParsedNumberTest {
    @Test
    public void readPeeksAWavChunkHeaderWithALittleEndianSize() throws Exception {
        // "fmt " then the size 16 as little-endian, then payload that must not be consumed.
        byte[] bytes = {'f', 'm', 't', ' ', 16, 0, 0, 0, 1, 0};
        ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
        // The input reads straight from the in-memory stream, starting at position 0 with the
        // array's length as its total length.
        DefaultExtractorInput input = new DefaultExtractorInput(
                (buffer, offset, length) -> stream.read(buffer, offset, length), 0, bytes.length);
        // The eight-byte scratch buffer holds exactly the four tag bytes and the four size bytes.
        ParsedNumber header = ParsedNumber.read(input, new ParsableByteArray(8));
        assertEquals(0x666d7420, header.intValue);
        // The size bytes 16, 0, 0, 0 read little-endian give 16.
        assertEquals(16L, header.longValue);
        // A peek leaves the read position where it was.
        assertEquals(0L, input.getPosition());
    }

    @Test
    public void parseDecimalStopsAtTheFirstNonDigitAndRejectsOverflow() {
        // The range 0 to 3 covers 42x. Parsing stops at x, giving the value 42 and an intValue of
        // 2, where parsing stopped.
        ParsedNumber parsed = ParsedNumber.parseDecimal(0, 3, "42x");
        assertEquals(42L, parsed.longValue);
        assertEquals(2, parsed.intValue);
        // 2147483648 is one past Integer.MAX_VALUE and yields null, even though it fits in a long.
        assertNull(ParsedNumber.parseDecimal(0, 10, "2147483648"));
        // A range that starts with a non-digit yields null rather than zero.
        assertNull(ParsedNumber.parseDecimal(0, 1, "x"));
    }
}
