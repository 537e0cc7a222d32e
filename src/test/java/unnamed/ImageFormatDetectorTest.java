/*
 * Builds a minimal PNG by hand and checks that format detection reports PNG. It then runs metadata
 * stripping on the bytes and compares the written file with a copy that never had the text chunk.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

/** A PNG loses its metadata chunks (tEXt here) and keeps its image chunks, byte for byte. */
public class ImageFormatDetectorTest {

    /**
     * Writes one chunk as a 4-byte big-endian length, the 4-character type, the data and a zeroed
     * CRC. OutputStream.write keeps only the low 8 bits, so the shifts give the length bytes from
     * high to low: 13 becomes 0, 0, 0, 13.
     */
    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int n = data.length;
        out.write(n >>> 24); out.write(n >>> 16); out.write(n >>> 8); out.write(n);
        out.writeBytes(type.getBytes());
        out.writeBytes(data);
        out.writeBytes(new byte[4]); // CRC, not checked
    }

    @Test
    public void stripsPngTextChunk() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', 0x0d, 0x0a, 0x1a, 0x0a});
        chunk(png, "IHDR", new byte[13]);
        // kept copies the signature and IHDR before tEXt is appended, so it holds the bytes
        // stripping should produce.
        ByteArrayOutputStream kept = new ByteArrayOutputStream();
        kept.writeBytes(png.toByteArray());
        chunk(png, "tEXt", "Author\0someone".getBytes());
        // Both streams get the same IDAT and IEND tail, so they differ only by the tEXt chunk.
        for (ByteArrayOutputStream out : new ByteArrayOutputStream[]{png, kept}) {
            chunk(out, "IDAT", new byte[]{1, 2, 3});
            chunk(out, "IEND", new byte[0]);
        }

        assertEquals(ImageFormat.PNG, ImageFormatDetector.detectImageFormat(new ByteArrayInputStream(png.toByteArray())));
        // The stripped output goes to a temporary file, which is deleted after the comparison.
        File file = File.createTempFile("strip", ".png");
        ImageFormatDetector.stripMetadata(new ByteArrayInputStream(png.toByteArray()), file, ImageFormat.PNG);
        assertArrayEquals(kept.toByteArray(), Files.readAllBytes(file.toPath()));
        file.delete();
    }
}
