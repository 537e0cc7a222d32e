/*
 * Opens a content Uri as a file descriptor, producing either an AssetFileDescriptor (kind 0) or
 * the ParcelFileDescriptor inside one (any other kind). The kind byte drives getDataClass,
 * openDescriptor and closeResource through the same switch, so the object closeResource casts
 * always matches what openDescriptor returned. Both branches choose between the media store route
 * and a plain read-only resolver open the same way, and both throw FileNotFoundException when that
 * open yields null.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetDescriptorFetcher extends LocalContentFetcher {
   /**
    * 0 selects AssetFileDescriptor; every other value selects ParcelFileDescriptor.
    */
   public final byte kind;

   public AssetDescriptorFetcher(ContentResolver resolver, Uri uri, boolean useMediaStore, byte kind) {
      super(resolver, uri, useMediaStore);
      this.kind = kind;
   }

   @Override
   public final Class getDataClass() {
      switch (this.kind) {
         case 0:
            return AssetFileDescriptor.class;
         default:
            return ParcelFileDescriptor.class;
      }
   }

   @Override
   public final void closeResource(Object resource) throws IOException {
      switch (this.kind) {
         case 0:
            ((AssetFileDescriptor)resource).close();
            return;
         default:
            ((ParcelFileDescriptor)resource).close();
      }
   }

   @Override
   public final Object openDescriptor(ContentResolver contentResolver, Uri uri) throws FileNotFoundException {
      switch (this.kind) {
         case 0:
            AssetFileDescriptor assetDescriptor;
            // The MediaStore route is only taken when enabled and supported by the platform
            if (!this.useMediaStore || !CommonUtils3.isMediaStoreUri(uri) || Build.VERSION.SDK_INT < 30 || SdkExtensionLevel.get() < 17) {
               assetDescriptor = this.resolver.openAssetFileDescriptor(uri, "r");
            } else {
               assetDescriptor = MediaAssets.openAssetFileDescriptor(this.resolver, uri);
            }

            if (assetDescriptor != null) {
               return assetDescriptor;
            }

            // A null descriptor from either route becomes FileNotFoundException with the Uri in
            // its message.
            throw new FileNotFoundException(ApiErrorFactory.withPrefix(uri, "FileDescriptor is null for: "));
         default:
            AssetFileDescriptor descriptor;
            // Same route choice as kind 0: media store access needs API 30 and extension level 17,
            // otherwise the resolver opens the Uri with mode "r".
            if (!this.useMediaStore || !CommonUtils3.isMediaStoreUri(uri) || Build.VERSION.SDK_INT < 30 || SdkExtensionLevel.get() < 17) {
               descriptor = this.resolver.openAssetFileDescriptor(uri, "r");
            } else {
               descriptor = MediaAssets.openAssetFileDescriptor(this.resolver, uri);
            }

            if (descriptor != null) {
               // Only the wrapped ParcelFileDescriptor is returned, and that is the object
               // closeResource later closes.
               return descriptor.getParcelFileDescriptor();
            }

            throw new FileNotFoundException(ApiErrorFactory.withPrefix(uri, "FileDescriptor is null for: "));
      }
   }
}
