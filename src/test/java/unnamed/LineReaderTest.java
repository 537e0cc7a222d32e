/*
 * Writes a small journal with mixed line endings and a 9000-character line, then reads it through
 * LineReader until it throws EOFException at the end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The disk cache's journal reader: CRLF and LF lines, a line longer than its buffer, and the end of the journal. */
public class LineReaderTest {

    @Test
    public void readsJournalLinesUntilTheEnd() throws Exception {
        File file = File.createTempFile("journal", null);
        StringBuilder longLine = new StringBuilder();
        for (int i = 0; i < 9000; i++) {
            longLine.append('x');
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The first line ends in CRLF and the others in LF, so the reader must drop the CR
            // too. The final LF means the long line is complete and nothing partial is left.
            out.write(("libcore.io.DiskLruCache\r\n1\n" + longLine + "\n").getBytes(StandardCharsets.US_ASCII));
        }
        LineReader reader = new LineReader(new FileInputStream(file), StreamUtils.CHARSET);
        try {
            assertEquals("libcore.io.DiskLruCache", reader.readLine());
            assertEquals("1", reader.readLine());
            assertEquals(longLine.toString(), reader.readLine());
            try {
                // A fourth read has nothing left and must throw EOFException; if it returns
                // normally the test fails.
                reader.readLine();
                throw new AssertionError("read past the end");
            } catch (EOFException expected) {
            }
        } finally {
            // The reader is closed before the temporary file is deleted, even when an assertion
            // above fails.
            reader.close();
            file.delete();
        }
    }
}
