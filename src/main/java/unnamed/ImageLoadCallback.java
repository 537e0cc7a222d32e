package unnamed;

import android.graphics.Bitmap;

/**
 * Receives an image load result: the bitmap with its source, or a failure.
 */
public interface ImageLoadCallback {
    void onLoaded(BitmapPoolProvider source, Bitmap bitmap);

    void onFailed();
}
