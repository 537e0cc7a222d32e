/*
 * Opens a read-only asset file descriptor for a media URI through MediaStore without a
 * cancellation signal.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;

public abstract class MediaAssets {
    public static AssetFileDescriptor openAssetFileDescriptor(ContentResolver cr, Uri uri) throws FileNotFoundException {
        return MediaStore.openAssetFileDescriptor(cr, uri, "r", null);
    }
}
