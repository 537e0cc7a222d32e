package unnamed;

/**
 * Subclasses receive the CacheBase instance through onViewModelReady.
 */
public abstract class ViewModelCallback {
    public abstract void onViewModelReady(CacheBase cacheBase);
}
