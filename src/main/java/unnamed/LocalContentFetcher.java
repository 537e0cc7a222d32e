/*
 * Adapts a content uri to Glide's DataFetcher. loadData opens the resource through the subclass's
 * openDescriptor and hands it to the callback, keeping it in data so that cleanup can later close
 * it through the subclass's closeResource. A FileNotFoundException from opening goes to
 * onLoadFailed instead. Cancel does nothing, and the data source is always reported as local.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Loads local content by uri through the content resolver; subclasses open and close the
 * resource type they hand on.
 */
public abstract class LocalContentFetcher implements DataFetcher {
    public final ContentResolver resolver;
    public final Uri uri;
    public final boolean useMediaStore;
    /**
     * Set only by loadData; it stays null when opening fails, so cleanup then has nothing to
     * close.
     */
    public Object data;

    public LocalContentFetcher(ContentResolver resolver, Uri uri, boolean useMediaStore) {
        this.resolver = resolver;
        this.uri = uri;
        this.useMediaStore = useMediaStore;
    }

    public abstract Object openDescriptor(ContentResolver contentResolver, Uri uri) throws FileNotFoundException;

    public abstract void closeResource(Object resource) throws IOException;

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback callback) {
        try {
            data = openDescriptor(resolver, uri);
            callback.onDataReady(data);
        } catch (FileNotFoundException e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public final void cleanup() {
        if (data != null) {
            try {
                closeResource(data);
            } catch (IOException ignored) {
                // Nothing more can be done with a resource that fails to close.
            }
        }
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
