package unnamed;

import java.util.ArrayList;

/** The rows a sink is stored as (CoreUtils.buildCacheSnapshot). */
public final class CacheSnapshot {
    /** Pairs of a status id and its stored form (FilterRule). */
    public final ArrayList statusEntries = new ArrayList<>();
    public final ArrayList accountEntries = new ArrayList<>();
    public final ArrayList conversationEntries = new ArrayList<>();
}
