package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.model.GlideUrl;
import java.io.InputStream;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * Glide model-loader factory whose type byte decides what create builds, and DEFAULT uses type 0.
 * Types 0 to 3 build a loader without touching the registry. Types 4 to 7, and every other value,
 * fetch a loader from the registry, keyed by model and data class, and wrap it.
 */
public final class ImageLoaderFactory implements ItemFactory2 {
    public static final ImageLoaderFactory DEFAULT = new ImageLoaderFactory((byte) 0);
    public final byte type;

    public ImageLoaderFactory(byte type) {
        this.type = type;
    }

    @Override
    public final ModelLoader create(StatusRequest typeRegistry) {
        switch (this.type) {
            case 0:
                // Type 0 hands back one shared instance, while every other type builds a new
                // loader on each call.
                return SimpleModelFetcher.INSTANCE;
            case 1:
                return new WrappingModelFetcher(new FlagType((byte) 9), (byte) 0);
            case 2:
                return new WrappingModelFetcher(new FlagType((byte) 10), (byte) 0);
            case 3:
                return new SimpleModelFetcher((byte) 1);
            case 4:
                return new DelegatingModelFetcher(
                        typeRegistry.getRegistryFor(Uri.class, AssetFileDescriptor.class),
                        (byte) 3);
            case 5:
                return new DelegatingModelFetcher(
                        typeRegistry.getRegistryFor(Uri.class, ParcelFileDescriptor.class),
                        (byte) 3);
            case 6:
                return new DelegatingModelFetcher(typeRegistry.getRegistryFor(Uri.class, InputStream.class), (byte) 3);
            case 7:
                return new WrappingModelFetcher(
                        typeRegistry.getRegistryFor(GlideUrl.class, InputStream.class),
                        (byte) 2);
            // Every byte outside 0 to 7, negatives included, ends up here.
            default:
                return new HttpUriLoader(typeRegistry.getRegistryFor(GlideUrl.class, InputStream.class));
        }
    }
}
