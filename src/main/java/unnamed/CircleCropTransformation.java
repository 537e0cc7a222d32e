/*
 * A Glide transformation that scales an image to cover a square whose side is the smaller
 * requested dimension, centers it, and draws it with a circle into a pooled bitmap, using paints
 * and a lock shared through FitCenterImpl.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class CircleCropTransformation extends BitmapTransformation {
    /**
     * Fed into the disk cache key; since every instance is equal, all instances share one key.
     */
    public static final byte[] ID = "com.bumptech.glide.load.resource.bitmap.CircleCrop.1".getBytes(Key.CHARSET);

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
    }

    @Override
    public final Bitmap transform(BitmapPool bitmapPoolProvider, Bitmap bitmap, int width, int height) {
        Paint paint = FitCenterImpl.DEFAULT_PAINT;
        // Worked case: a 100 by 80 target and a 200 by 100 source give size 80, scaleX 0.4 and
        // scaleY 0.8; the larger scale 0.8 yields 160 by 80, so left is -40 and the sides spill
        // past the square and are cropped.
        float size = Math.min(width, height);
        float radius = size / 2.0f;
        float scaleX = size / bitmap.getWidth();
        float scaleY = size / bitmap.getHeight();
        float scale = Math.max(scaleX, scaleY);
        float scaledWidth = bitmap.getWidth() * scale;
        float scaledHeight = bitmap.getHeight() * scale;
        float left = (size - scaledWidth) / 2.0f;
        float top = (size - scaledHeight) / 2.0f;
        RectF rectF = new RectF(left, top, left + scaledWidth, top + scaledHeight);
        Bitmap alphaSafeBitmap = FitCenterImpl.getAlphaSafeBitmap(bitmapPoolProvider, bitmap);
        Bitmap bitmap2 = bitmapPoolProvider.getBitmap((int) size, (int) size, FitCenterImpl.getAlphaSafeConfig(bitmap));
        bitmap2.setHasAlpha(true);
        // Drawing happens under the shared lock, released in finally so a failed draw does not
        // leave it held.
        Lock lock = FitCenterImpl.LOCK;
        lock.lock();
        try {
            Canvas canvas = new Canvas(bitmap2);
            canvas.drawCircle(radius, radius, radius, FitCenterImpl.CIRCLE_PAINT);
            canvas.drawBitmap(alphaSafeBitmap, null, rectF, FitCenterImpl.IMAGE_PAINT);
            // Detaches the canvas from the output bitmap before the lock is released.
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }
        // When getAlphaSafeBitmap produced a separate copy, the copy goes back to the pool; the
        // caller's own bitmap is not put back here.
        if (!alphaSafeBitmap.equals(bitmap)) {
            bitmapPoolProvider.put(alphaSafeBitmap);
        }
        return bitmap2;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof CircleCropTransformation;
    }

    /**
     * A constant hash, consistent with equals treating all instances as equal.
     */
    @Override
    public final int hashCode() {
        return 1101716364;
    }
}
