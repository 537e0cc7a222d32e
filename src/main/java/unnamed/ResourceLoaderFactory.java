/*
 * Builds Glide ResourceLoaders over the given Resources. The type chosen at construction decides
 * which Uri loader from the holder's registry they delegate to.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import java.io.InputStream;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ResourceLoader;

public final class ResourceLoaderFactory
    implements ItemFactory2 {
    /**
     * The value 0 selects AssetFileDescriptor data, 1 selects InputStream data, and any other
     * value selects Placeholders.EMPTY.
     */
    public final byte type;

    public final Resources resources;

    public ResourceLoaderFactory(Resources resources, byte type) {
        this.type = type;
        this.resources = resources;
    }

    @Override
    public final ModelLoader create(MergedLibraryHolder holder) {
        byte aType = this.type;
        Resources resources = this.resources;
        switch (aType) {
            case 0:
                return new ResourceLoader(resources, holder.getRegistryFor(Uri.class, AssetFileDescriptor.class));
            case 1:
                return new ResourceLoader(resources, holder.getRegistryFor(Uri.class, InputStream.class));
            default:
                // The default branch does not look up the registry at all.
                return new ResourceLoader(resources, Placeholders.EMPTY);
        }
    }
}
