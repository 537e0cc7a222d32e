package unnamed;

import java.io.File;

import com.bumptech.glide.load.Key;

/**
 * Glide's disk cache, keyed by its Key (CacheRequest), where getFile maps a request to its file.
 */
public interface CacheStore2 {

    File getFile(Key request);

    void store(Key request, MultiRoleHolder response);

    /**
     * Clear the cache
     */
    void clear();
}
