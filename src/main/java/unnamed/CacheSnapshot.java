package unnamed;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Triple;

/** The rows a sink is stored as (CoreUtils.buildCacheSnapshot), as ServerSyncer writes them. */
public final class CacheSnapshot {
    /** Pairs of a status id and its stored form (FilterRule). */
    public final ArrayList<Pair<String, FilterRule>> statusEntries = new ArrayList<>();
    public final ArrayList<FieldEntry> accountEntries = new ArrayList<>();
    public final ArrayList<FilterSettingEntry> conversationEntries = new ArrayList<>();
    /** Pairs of a notification id and its stored form. */
    public final ArrayList<Pair<String, StatusFilterEntry>> notificationEntries = new ArrayList<>();
    /** Pairs of an account id and the stored JSON of the relationship with it. */
    public final ArrayList<Pair<String, String>> relationshipEntries = new ArrayList<>();
    /** A thread's status id with its ancestors' and descendants' ids (JSON arrays). */
    public final ArrayList<Triple<String, String, String>> contextEntries = new ArrayList<>();
}
