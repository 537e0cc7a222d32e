package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/** Files the camera writes a photo to (AttachmentClickListener2 kind 1), in the cache's images folder the file provider shares. */
public final class ImageFiles {
    private ImageFiles() {
    }

    public static File createTempImageFile(Context context) throws IOException {
        File dir = new File(context.getCacheDir(), "images");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        return File.createTempFile("photo", ".jpg", dir);
    }
}
