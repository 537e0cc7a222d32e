/*
 * A Glide loader factory that builds an AssetFetcher over the held AssetManager and hands that
 * fetcher this factory.
 */
package unnamed;

import android.content.res.AssetManager;
import com.bumptech.glide.load.model.ModelLoader;

public final class AssetFetcherFactory implements ItemFactory2 {
    public final AssetManager assets;
    public final byte kind;

    public AssetFetcherFactory(final AssetManager assets, final byte kind) {
        this.kind = kind;
        this.assets = assets;
    }

    @Override
    public final ModelLoader create(final MergedLibraryHolder holder) {
        ModelLoader fetch = null;
        // Every kind takes the same path: both branches build an AssetFetcher with kind 0 over the
        // same assets.
        switch (kind) {
            case 0:
                fetch = new AssetFetcher(this.assets, this, (byte) 0);
                break;
            default:
                fetch = new AssetFetcher(this.assets, this, (byte) 0);
                break;
        }
        return fetch;
    }
}
