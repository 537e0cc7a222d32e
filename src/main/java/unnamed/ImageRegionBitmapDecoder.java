/*
 * Serves image regions from one whole bitmap held in memory, for a subsampling view's region
 * decoder interface. init loads the bitmap and replaces any earlier one, decodeRegion crops and
 * scales down, and recycle frees it. Every read and write of the bitmap field happens under lock,
 * so these calls may come from different threads. decodeRegion before init or after recycle throws
 * IllegalStateException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder;

import java.io.IOException;

public final class ImageRegionBitmapDecoder implements ImageRegionDecoder {
    public Bitmap bitmap;
    public final Object lock;
    public final long sourceId;

    public ImageRegionBitmapDecoder(final long sourceId) {
        this.sourceId = sourceId;
        this.lock = new Object();
    }

    @Override
    public final Bitmap decodeRegion(final Rect rect, final int n) {
        Bitmap bitmap2;
        synchronized (this.lock) {
            final Bitmap bitmap = this.bitmap;
            if (bitmap == null) {
                throw new IllegalStateException("The decoder was recycled");
            }
            // Works on a copy so the caller's Rect is unchanged; intersect clips it, e.g. (−10, 0,
            // 50, 50) on a 40×40 bitmap becomes (0, 0, 40, 40).
            final Rect rect2 = new Rect(rect);
            if (!rect2.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
                throw new IllegalArgumentException(rect + " is outside the picture");
            }
            // The sample size becomes a scale of 1/n, e.g. 4 gives 0.25; values below 1 count as
            // 1.
            final float scale = 1.0f / (n < 1 ? 1 : n);
            final Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            bitmap2 = Bitmap.createBitmap(bitmap, rect2.left, rect2.top, rect2.width(), rect2.height(), matrix, true);
            if (bitmap2 == bitmap) {
                // createBitmap may return the source itself; hand out a copy instead
                final Bitmap.Config config = bitmap.getConfig();
                // The copy is immutable, and a bitmap with no reported config is copied as
                // ARGB_8888.
                bitmap2 = bitmap.copy(config == null ? Bitmap.Config.ARGB_8888 : config, false);
            }
        }
        return bitmap2;
    }

    @Override
    public final Point init(final Context context, final Uri uri) throws IOException {
        // Loading runs outside the lock; only the swap of the field is locked.
        final Bitmap loaded = FutureResults.loadBitmap(context, uri, this.sourceId);
        synchronized (this.lock) {
            final Bitmap bitmap = this.bitmap;
            if (bitmap != null) {
                bitmap.recycle();
            }
            this.bitmap = loaded;
        }
        // Size is read from the local reference, not the field, so a recycle running meanwhile
        // cannot null it here.
        return new Point(loaded.getWidth(), loaded.getHeight());
    }

    @Override
    public final boolean isReady() {
        boolean b;
        synchronized (this.lock) {
            final Bitmap bitmap = this.bitmap;
            b = false;
            if (bitmap != null && !bitmap.isRecycled()) {
                b = true;
            }
        }
        return b;
    }

    @Override
    public final void recycle() {
        synchronized (this.lock) {
            final Bitmap bitmap = this.bitmap;
            if (bitmap != null) {
                bitmap.recycle();
            }
            this.bitmap = null;
        }
    }
}
