/*
 * Lets a bitmap transformation run on drawables. transform takes the drawable from the incoming
 * resource, turns it into a bitmap resource drawn from Glide's bitmap pool, runs the wrapped
 * transformation on that, and wraps any new result in a bitmap-backed resource for the caller. The
 * digest, equals and hashCode all delegate to the wrapped transformation, so requireConversion
 * plays no part in its identity.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class DrawableTransformation implements ResourceTransformation {
    public final boolean requireConversion;
    public final ResourceTransformation wrapped;

    public DrawableTransformation(ResourceTransformation transformation, boolean requireConversion) {
        this.wrapped = transformation;
        this.requireConversion = requireConversion;
    }

    @Override // unnamed.ResourceTransformation
	public final Poolable transform(Context context, Poolable poolable, int width, int height) {
        BitmapPool bitmapStore = com.bumptech.glide.Glide.get(context).getBitmapPool();
        Drawable drawable = (Drawable) poolable.get();
        BitmapBackedResource bitmapResource = AdapterConfig.toBitmapResource(bitmapStore, drawable, width, height);
        // No bitmap could be made: with requireConversion the failure is reported and null
        // returned, otherwise the original resource passes through untouched.
        if (bitmapResource == null) {
            if (this.requireConversion) {
                ErrorReporter.reportWithValue("Unable to convert ", drawable, " to a Bitmap");
                return null;
            }
            return poolable;
        }
        Poolable transformedResource = this.wrapped.transform(context, bitmapResource, width, height);
        // A different resource back means the wrapped transformation produced new output, so it is
        // wrapped with the context's resources.
        if (!transformedResource.equals(bitmapResource)) {
            return new BitmapBackedResource(context.getResources(), transformedResource);
        }
        // The same resource back means nothing changed, so the temporary bitmap resource is
        // recycled and the original drawable resource returned.
        transformedResource.recycle();
        return poolable;
    }

    @Override // unnamed.ResourceTransformation
	public final void updateDigest(MessageDigest digest) {
        this.wrapped.updateDigest(digest);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DrawableTransformation) {
            return this.wrapped.equals(((DrawableTransformation) obj).wrapped);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.wrapped.hashCode();
    }
}
