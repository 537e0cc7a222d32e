package unnamed;

import java.util.Set;

public abstract class PreferenceKeys {
    public static final Set<String> STATS_PREF_KEYS = ArrayUtils.setOf(new String[]{"showActionCounts", "wellbeingHideStatsPosts"});
}
