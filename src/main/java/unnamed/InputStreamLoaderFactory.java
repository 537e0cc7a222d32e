/*
 * A model loader for InputStream data that wraps each stream model, together with the held
 * BitmapPool, in a TaggedWrapper.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import java.io.InputStream;

public final class InputStreamLoaderFactory implements ModelLoader {
    public final BitmapPool pool;

    public InputStreamLoaderFactory(final BitmapPool pool) {
        this.pool = pool;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final Recyclable buildFetcher(final Object model) {
        // The model must be an InputStream or the cast throws ClassCastException; every wrapper
        // shares the one pool.
        return new TaggedWrapper((InputStream) model, this.pool);
    }
}
