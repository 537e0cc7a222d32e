/*
 * Immutable set of per-status transformation lists. Each add method returns a new FilterChain with
 * one map copied and extended, leaving this one untouched. applyFilters looks up a status id in
 * both maps and threads a Pair, whose first element is a Status, through every function found.
 * publicFilters run first, then homeFilters. hideType likewise returns a copy with one more hidden
 * type.
 */
package unnamed;

import kotlin.Pair;

import com.fenbevex.tusky.entity.Status;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FilterChain {
    public final Map homeFilters;
    public final Map publicFilters;
    public final Set hiddenTypes;

    public FilterChain(Map homeFilters, Map publicFilters, Set hiddenTypes) {
        this.homeFilters = homeFilters;
        this.publicFilters = publicFilters;
        this.hiddenTypes = hiddenTypes;
    }

    /**
     * Extends publicFilters, not homeFilters, under key, sharing the other map and the hidden
     * types unchanged. An empty map becomes an immutable single-entry map; otherwise the entries
     * are copied into an insertion-ordered LinkedHashMap.
     */
    public final FilterChain addHomeFilter(String key, Function1 filter) {
        key.getClass();
        Map filters = this.publicFilters;
        List filterList = (List) filters.get(key);
        if (filterList == null) {
            filterList = EmptyList.INSTANCE;
        }
        List filterList2 = CollectionUtils.plusFilter(filterList, filter);
        Map newMap;
        if (filters.isEmpty()) {
            newMap = Collections.singletonMap(key, filterList2);
            newMap.getClass();
        } else {
            newMap = new LinkedHashMap(filters);
            newMap.put(key, filterList2);
        }
        return new FilterChain(this.homeFilters, newMap, this.hiddenTypes);
    }

    /**
     * Each function takes the previous one's output. With f then g in publicFilters and h in
     * homeFilters under the id, the result is h(g(f(payload))). An id with no entries returns the
     * payload unchanged.
     */
    public final Pair applyFilters(Pair payload) {
        payload.getClass();
        String statusId = ((Status) payload.getFirst()).getId();
        List publicFilterList = (List) this.publicFilters.get(statusId);
        if (publicFilterList == null) {
            publicFilterList = EmptyList.INSTANCE;
        }
        Pair current = payload;
        for (Iterator iterator = publicFilterList.iterator(); iterator.hasNext(); ) {
            Function1 publicFilter = (Function1) iterator.next();
            current = (Pair) publicFilter.invoke(current);
        }
        List homeFilterList = (List) this.homeFilters.get(statusId);
        if (homeFilterList == null) {
            homeFilterList = EmptyList.INSTANCE;
        }
        for (Iterator iterator = homeFilterList.iterator(); iterator.hasNext(); ) {
            Function1 homeFilter = (Function1) iterator.next();
            current = (Pair) homeFilter.invoke(current);
        }
        return current;
    }

    /**
     * Extends homeFilters under key, mirroring addHomeFilter on the other map.
     */
    public final FilterChain addPublicFilter(String key, Function1 filter) {
        key.getClass();
        Map filters = this.homeFilters;
        List filterList = (List) filters.get(key);
        if (filterList == null) {
            filterList = EmptyList.INSTANCE;
        }
        List filterList2 = CollectionUtils.plusFilter(filterList, filter);
        Map newMap;
        if (filters.isEmpty()) {
            newMap = Collections.singletonMap(key, filterList2);
            newMap.getClass();
        } else {
            newMap = new LinkedHashMap(filters);
            newMap.put(key, filterList2);
        }
        return new FilterChain(newMap, this.publicFilters, this.hiddenTypes);
    }

    public final FilterChain hideType(String type) {
        type.getClass();
        LinkedHashSet newSet = SetUtils.plusElement(this.hiddenTypes, type);
        return new FilterChain(this.homeFilters, this.publicFilters, newSet);
    }
}
