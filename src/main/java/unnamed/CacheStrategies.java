package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Glide's disk cache strategies under the name the app gives them. */
public final class CacheStrategies {
   public static final DiskCacheStrategy DEFAULT = DiskCacheStrategy.AUTOMATIC;

   private CacheStrategies() {
   }
}
