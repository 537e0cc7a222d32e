/*
 * BaseState subtype carrying one public CacheEntry reference, initially null.
 */
package unnamed;

public abstract class AbstractCacheEntry extends BaseState {
   public CacheEntry entry = null;
}
