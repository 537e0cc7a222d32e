package unnamed;

/**
 * Limits for the image cache: the most bytes one download may bring in.
 */
public final class CacheConfig {
    public final long downloadLimit;

    public CacheConfig(long downloadLimit) {
        this.downloadLimit = downloadLimit;
    }
}
