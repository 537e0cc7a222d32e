/*
 * Checks that only https URIs are accepted. The file name comes from the last path segment,
 * decoded, with its leading dots dropped, spaces turned into underscores and the extension
 * lower-cased.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenbevex.tusky.entity.Attachment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaDownloadUtilsTest {
    @Test
    public void namesTheFileAfterTheLastPathSegment() {
        assertNull(MediaDownloadUtils.parseHttpsUri("http://media.example/a.jpg"));
        // ..My%20Photo.JPG gives the base name My_Photo and the extension jpg.
        FileInfo info = MediaDownloadUtils.createFileInfo(
                MediaDownloadUtils.parseHttpsUri("https://media.example/files/..My%20Photo.JPG"), Attachment.Type.IMAGE, null);
        assertEquals("My_Photo", info.baseName);
        assertEquals("jpg", info.extension);
    }
}
