package unnamed;

import java.io.FileInputStream;

import com.bumptech.glide.disklrucache.DiskLruCache;

/**
 * An avatar read from AvatarDiskCache: a stream over its stored file, its metadata, and the cache
 * entry it was read from (null for one just written, so writeEntry leaves it as it is).
 */
public final class AvatarCacheSnapshot {
   public final FileInputStream stream;
   public final ResourceMetadata metadata;
   public final DiskLruCache.Value snapshot;

   public AvatarCacheSnapshot(FileInputStream stream, ResourceMetadata metadata, DiskLruCache.Value snapshot) {
      this.stream = stream;
      this.metadata = metadata;
      this.snapshot = snapshot;
   }
}
