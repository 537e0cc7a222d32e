/*
 * Applies a wrapped bitmap transformation to an animated drawable by transforming only its first
 * frame. The delegate and the transformed frame are then handed to the frame loader, which uses
 * them for later frames. The drawable resource itself is returned unchanged. Equality, hashing and
 * the disk-cache key come only from the delegate, so wrappers around equal delegates share cache
 * entries.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class RecyclingTransformation implements ResourceTransformation {
   public final ResourceTransformation delegate;

   public RecyclingTransformation(ResourceTransformation delegate) {
      Checks.checkNotNull(delegate, "Argument must not be null");
      this.delegate = delegate;
   }

   @Override
   public final ResourceHandle transform(Context context, ResourceHandle resource, int width, int height) {
      // The resource must hold a ConstantStateDrawable whose frame loader is an
      // AnimationFrameLoader; otherwise these casts throw.
      ConstantStateDrawable drawable = (ConstantStateDrawable)resource.get();
      BitmapPool pool = com.bumptech.glide.Glide.get(context).getBitmapPool();
      Bitmap firstFrame = ((AnimationFrameLoader)drawable.state.frameLoader).getFirstFrame();
      PooledBitmapResource bitmapResource = new PooledBitmapResource(pool, firstFrame);
      ResourceTransformation delegate = this.delegate;
      ResourceHandle transformed = delegate.transform(context, bitmapResource, width, height);
      // If the delegate returned a new resource, the temporary wrapper around the first frame is
      // recycled. If it returned the same wrapper, that wrapper stays, because its bitmap is read
      // just below.
      if(bitmapResource != transformed) {
         bitmapResource.recycle();
      }

      Bitmap transformedBitmap = (Bitmap)transformed.get();
      ((AnimationFrameLoader)drawable.state.frameLoader).setFrameTransformation(delegate, transformedBitmap);
      return resource;
   }

   @Override
   public final void updateDiskCacheKey(MessageDigest digest) {
      this.delegate.updateDiskCacheKey(digest);
   }

   @Override
   public final boolean equals(Object o) {
      if(o instanceof RecyclingTransformation) {
         RecyclingTransformation other = (RecyclingTransformation)o;
         return this.delegate.equals(other.delegate);
      }

      return false;
   }

   @Override
   public final int hashCode() {
      return this.delegate.hashCode();
   }
}
