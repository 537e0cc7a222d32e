package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class FitCenterTransformation extends bq0 {
    /**
     * b writes these bytes into the digest, so changing the string changes every resulting key.
     */
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(tq3.CHARSET);

    @Override
    public final void b(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final Bitmap c(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        return FitCenterImpl.fitCenter(pool, bitmap, outWidth, outHeight);
    }

    @Override
    public final boolean equals(Object other) {
        // The class holds no state, so all instances are equal and share one constant hash.
        return other instanceof FitCenterTransformation;
    }

    @Override
    public final int hashCode() {
        return 1572326941;
    }
}
