/*
 * Glide model loader for Uri models with the file, content or android.resource scheme. build keys
 * each load by the Uri and picks a fetcher from the factory's kind. Kinds 0 and 1 give an
 * asset-descriptor fetcher tagged with that kind, and any other kind gives a stream fetcher. Every
 * fetcher gets the factory's content resolver and option flag.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.signature.ObjectKey;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import com.bumptech.glide.load.model.ModelLoader;

public final class UriModelLoader implements ModelLoader {
   public static final Set SUPPORTED_SCHEMES = Collections.unmodifiableSet(
      new HashSet<String>(Arrays.asList("file", "content", "android.resource"))
   );
   public final UriLoaderFactory factory;

   public UriModelLoader(UriLoaderFactory factory) {
      this.factory = factory;
   }

   public final boolean supports(Object model) {
      // Any other scheme, or the null scheme of a relative Uri, gives false; a model that is not a
      // Uri throws ClassCastException.
      return SUPPORTED_SCHEMES.contains(((Uri)model).getScheme());
   }

   public final ResourceHolder build(Object model, int width, int height, Options options) {
      Uri uri = (Uri)model;
      // ObjectKey relies on the Uri's equals, so equal Uris share a cache key.
      ObjectKey key = new ObjectKey(uri);
      UriLoaderFactory factory = this.factory;
      ResourceFetcher fetcher;
      switch (factory.kind){
         case 0: {
            ContentResolver resolver = factory.contentResolver;
            boolean option = factory.option;
            // The byte passes the kind on, so one fetcher class serves both kinds 0 and 1.
            fetcher = new AssetDescriptorFetcher(resolver, uri, option, (byte)0);
            break;
         }
         case 1: {
            ContentResolver resolver = factory.contentResolver;
            boolean option = factory.option;
            fetcher = new AssetDescriptorFetcher(resolver, uri, option, (byte)1);
            break;
         }
         default:
            fetcher = new UriStreamFetcher(factory.contentResolver, uri, factory.option);
      }

      return new ResourceHolder(key, fetcher);
   }
}
