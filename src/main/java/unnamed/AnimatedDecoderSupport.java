/*
 * Shares the header parsers and array pool of the animated decoders and turns an ImageDecoder
 * source into a Glide resource. decodeSource has the platform decode through Glide's header
 * listener, which applies the requested width, height and options. It then wraps the
 * AnimatedImageDrawable so Glide can size and release it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;
import com.bumptech.glide.util.Util;

import java.io.IOException;
import java.util.ArrayList;

/**
 * What the animated WebP/AVIF decoders share: the header parsers that sniff the format, the
 * array pool they borrow from, and the platform decode to an AnimatedImageDrawable.
 */
public final class AnimatedDecoderSupport {
    public final ArrayList parsers;
    public final ArrayPool pool;

    public AnimatedDecoderSupport(ArrayList parsers, ArrayPool pool) {
        this.parsers = parsers;
        this.pool = pool;
    }

    public static Resource decodeSource(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
        Drawable decoded = ImageDecoder.decodeDrawable(source, new DefaultOnHeaderDecodedListener(width, height, options));
        // For a still image the platform returns another drawable type, so a non-animated result
        // fails here with an IOException naming it.
        if (!(decoded instanceof AnimatedImageDrawable)) {
            throw new IOException("Received unexpected drawable type for animated image, failing: " + decoded);
        }
        return new AnimatedDrawableResource((AnimatedImageDrawable) decoded);
    }

    /** A decoded animation; it counts two frames of ARGB pixels and stops when recycled. */
    static final class AnimatedDrawableResource implements Resource<Drawable> {
        private final AnimatedImageDrawable drawable;

        AnimatedDrawableResource(AnimatedImageDrawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public Class<Drawable> getResourceClass() {
            return Drawable.class;
        }

        @Override
        public Drawable get() {
            return drawable;
        }

        @Override
        public int getSize() {
            // Counts two ARGB_8888 frames at the intrinsic size, four bytes per pixel: a 100 by 50
            // animation counts 100 × 50 × 4 × 2 = 40000 bytes toward Glide's memory cache.
            return Util.getBitmapByteSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888) * 2;
        }

        @Override
        public void recycle() {
            // Stops playback and drops the animation callbacks, so the released drawable no longer
            // reports frames to anything that registered on it.
            drawable.stop();
            drawable.clearAnimationCallbacks();
        }
    }
}
