/*
 * Shared Glide request options that skip the memory cache, created on first use and locked so that
 * later changes throw.
 */
package unnamed;

import com.bumptech.glide.request.BaseRequestOptions;

public final class DefaultOptions extends BaseRequestOptions {
    public static DefaultOptions instance;

    public static DefaultOptions getInstance() {
        DefaultOptions options = instance;
        if (options == null) {
            options = (DefaultOptions) new DefaultOptions().skipMemoryCache(true);
            options.lock();
            instance = options;
        }
        return options;
    }

    @Override // unnamed.GlideRequest
    public final boolean equals(Object obj) {
        // Only another DefaultOptions can be equal; the base class then compares the option
        // values.
        if (obj instanceof DefaultOptions) {
            return super.equals(obj);
        }
        return false;
    }
}
