package unnamed;

import java.util.HashMap;
import kotlin.jvm.functions.Function2;

/**
 * The verdicts FilterCacheCollector keeps between runs: by entry id the entry's key and whether it
 * matched (primary), the matcher that judges an entry's value against the filter (secondary) and
 * the filter those verdicts were made with (tertiary).
 */
public final class FilterVerdictCache {
    public Object primary;
    public Object secondary;
    public Object tertiary;

    public FilterVerdictCache(Function2 matcher) {
        this.primary = new HashMap<>();
        this.secondary = matcher;
    }
}
