/*
 * Reports an image load: a bitmap with its pool, or plain failure.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
    void onLoaded(BitmapPool source, Bitmap bitmap);

    void onFailed();
}
