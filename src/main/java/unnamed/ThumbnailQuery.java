/*
 * Queries a ContentResolver for the _data column of a media item's thumbnail. Kind 0 queries image
 * thumbnails and any other kind queries video thumbnails.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ThumbnailQuery {
    public static final String[] imageDataColumns = {"_data"};
    public static final String[] videoDataColumns = {"_data"};

    public final byte kind;
    public final ContentResolver resolver;

    public ThumbnailQuery(ContentResolver contentResolver, byte kind) {
        this.kind = kind;
        this.resolver = contentResolver;
    }

    public Cursor queryThumbnail(Uri uri) {
        switch (kind) {
            case 0: {
                // The uri's last path segment is used as the media ID, so the query expects a
                // content URI that ends in that ID; a URI with no path gives a null argument.
                String[] selectionArgs = {uri.getLastPathSegment()};
                Uri contentUri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
                return resolver.query(contentUri, imageDataColumns, "kind = 1 AND image_id = ?", selectionArgs, null);
            }
            default: {
                String[] videoSelectionArgs = {uri.getLastPathSegment()};
                Uri videoContentUri = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
                return resolver.query(videoContentUri, videoDataColumns, "kind = 1 AND video_id = ?", videoSelectionArgs, null);
            }
        }
    }
}
