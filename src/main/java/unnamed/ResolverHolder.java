package unnamed;

import android.content.ContentResolver;

/** The content resolver a queued media file is read through. */
public final class ResolverHolder {
    public final ContentResolver resolver;

    public ResolverHolder(ContentResolver resolver) {
        this.resolver = resolver;
    }
}
