package unnamed;

import java.util.IdentityHashMap;

/**
 * One run of FilterCacheCollector: the filter applied and, by value identity, whether each entry's
 * value matched it. EMPTY is the run without a filter.
 */
public final class FilterVerdicts {
    public static final FilterVerdicts EMPTY = new FilterVerdicts(null, new IdentityHashMap<>());

    public final Object filter;
    public final IdentityHashMap matches;

    public FilterVerdicts(Object filter, IdentityHashMap matches) {
        this.filter = filter;
        this.matches = matches;
    }
}
