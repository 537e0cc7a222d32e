package unnamed;

import java.io.File;

/**
 * Cache keyed by CacheRequest, where getFile maps a request to its file.
 */
public interface CacheStore2 {

    File getFile(CacheRequest request);

    void store(CacheRequest request, MultiRoleHolder response);

    /**
     * Clear the cache
     */
    void clear();
}
