/*
 * Glide bitmap transformation that rounds the top-left, top-right and bottom-right corners by the
 * given radii and leaves the bottom-left corner square. equals, hashCode and updateDiskCacheKey
 * all depend on the same three radii. As a result, instances with equal radii count as the same
 * transformation for caching, and differing radii do not.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class GranularRoundedCornersTransformation extends BitmapTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners".getBytes(Key.CHARSET);
    public final float topLeft;
    public final float topRight;
    public final float bottomRight;

    public GranularRoundedCornersTransformation(float topLeft, float topRight, float bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Four 4-byte floats fill the 16-byte buffer in top-left, top-right, bottom-left,
        // bottom-right order, and bottom-left is always 0.
        byte[] cornerBytes = ByteBuffer.allocate(16).putFloat(this.topLeft).putFloat(this.topRight).putFloat(0.0F).putFloat(this.bottomRight).array();
        messageDigest.update(cornerBytes);
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // TransformationUtils takes the radii in that same clockwise order, so the fixed 0 goes in
        // the bottom-left slot.
        Bitmap result = TransformationUtils.roundedCorners(pool, toTransform, this.topLeft, this.topRight, 0.0F, this.bottomRight);
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof GranularRoundedCornersTransformation && this.topLeft == ((GranularRoundedCornersTransformation)other).topLeft && this.topRight == ((GranularRoundedCornersTransformation)other).topRight && this.bottomRight == ((GranularRoundedCornersTransformation)other).bottomRight;
    }

    @Override
    public final int hashCode() {
        // The fixed 0 for bottom-left is folded into the hash at the same position it has in the
        // cache key.
        int hash = Coroutines.hashInt(-2013597734, Coroutines.hashFloat(this.topLeft, 17));
        hash = Coroutines.hashFloat(0.0F, Coroutines.hashFloat(this.topRight, hash));
        return Coroutines.hashFloat(this.bottomRight, hash);
    }
}
