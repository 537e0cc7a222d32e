/*
 * Computes keyword-filter verdicts for a list of items and reuses earlier verdicts from a shared
 * FilterVerdictCache. invoke copies its pair and filter into a fresh instance and runs
 * invokeSuspend at once. invokeSuspend reads the FilterState in the pair's second slot and asks
 * cache.secondary only for entries whose status changed. It returns the original pair paired with
 * a FilterVerdicts. A null filter empties the cache and yields FilterVerdicts.EMPTY.
 */
package unnamed;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;

public final class FilterCacheCollector extends ArityFunctionBase implements Function3<Object, Object, Object, Object> {

    public Object filter;
    public Pair pair;

    /**
     * Shared by every instance that invoke creates: tertiary holds the last filter, and primary
     * maps entry text to a Pair of status and verdict.
     */
    public final FilterVerdictCache cache;

    public FilterCacheCollector(FilterVerdictCache cacheCollector, Continuation continuation) {
        super(3, continuation);
        this.cache = cacheCollector;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        Pair pair = (Pair) first;
        Object filter = second;
        Continuation continuation = (Continuation) third;
        FilterCacheCollector collector = new FilterCacheCollector(this.cache, continuation);
        collector.pair = pair;
        collector.filter = filter;
        return collector.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Pair pair = this.pair;
        Object filter = this.filter;
        CommonUtils3.throwIfFailure(result);
        FilterState state = (FilterState) pair.getSecond();
        ArrayList entries = state.items;
        FilterVerdictCache cache = this.cache;
        FilterVerdicts filterResult;
        if (filter == null) {
            cache.tertiary = null;
            cache.primary = new HashMap<>();
            filterResult = FilterVerdicts.EMPTY;
        } else {
            // a different filter invalidates all cached verdicts
            if (!filter.equals(cache.tertiary)) {
                cache.tertiary = filter;
                cache.primary = new HashMap<>();
            }

            // Keyed by object identity, so two equal but distinct status objects get separate
            // entries.
            IdentityHashMap matches = new IdentityHashMap<>();
            HashMap verdicts = new HashMap<>(entries.size());
            int size = entries.size();
            int i = 0;
            while (i < size) {
                Object element = entries.get(i);
                i++;
                // Every item is cast to ByteSourceReader, and only KeywordFilter items produce
                // verdicts.
                ByteSourceReader item = (ByteSourceReader) element;
                if (item instanceof KeywordFilter) {
                    HashMap previous = (HashMap) cache.primary;
                    KeywordFilter entry = (KeywordFilter) item;
                    Object value = entry.status;
                    Object key = entry.status;
                    String id = entry.text;
                    Pair cached = (Pair) previous.get(id);
                    // a cached verdict is reused only while the entry's key is unchanged
                    if (cached == null || !DrawerUtils.equalsNullSafe(cached.getFirst(), key)) {
                        cached = null;
                    }
                    // Example: primary holds text t with Pair(s, true), and the entry's status
                    // still equals s, so true is reused without calling secondary. After a status
                    // change, secondary decides afresh.
                    boolean matched = (Boolean) (cached != null
                            ? cached.getSecond()
                            : ((Function2) cache.secondary).invoke(filter, value));
                    Boolean boxed = matched;
                    verdicts.put(id, new Pair(key, boxed));
                    matches.put(value, matched);
                }
            }

            // The map is replaced, not merged, so texts missing from this list drop out of the
            // cache.
            cache.primary = verdicts;
            filterResult = new FilterVerdicts(filter, matches);
        }

        return new Pair(pair, filterResult);
    }
}
