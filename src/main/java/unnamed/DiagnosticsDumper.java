/*
 * Walks a list of cache entries and, for each one, runs three blocking database reads: the system
 * id for the entry's id and generation, its names, and its tags. It then formats one text row from
 * the results, with the names and tags lists joined by commas.
 */
package unnamed;

import java.util.List;
import androidx.room.util.DBUtil;

public abstract class DiagnosticsDumper {
    public static final int DEFAULT_ID = 0;

    public static final void dump(NameDao nameDao, WorkQueueDispatcher workQueueDispatcher, SystemIdDao systemIdDao, List cacheEntries) {
        for (CacheEntry cacheEntry : (List<CacheEntry>)cacheEntries) {
            // The generational id supplies the work spec id and generation for the system id
            // lookup; the names and tags lookups use the entry's own id.
            GenerationalId generationalId = DiffInput.toGenerationalId(cacheEntry);
            String string = cacheEntry.id;
            SystemIdInfo systemIdInfo = (SystemIdInfo) DBUtil.performBlocking(systemIdDao.database, true, false,
                    new SystemIdQuery(generationalId.workSpecId, generationalId.generation));
            // With no stored record the system id is null, which StringBuilder.append writes as
            // the text null.
            Integer systemId = systemIdInfo != null ? Integer.valueOf(systemIdInfo.systemId) : null;
            String names = CollectionUtils2.joinToString((List) DBUtil.performBlocking(nameDao.database, true, false,
                    new NamesQuery(string, (byte) 25)), ",", null, null, null, 62);
            String tags = CollectionUtils2.joinToString((List) DBUtil.performBlocking(workQueueDispatcher.database, true,
                    false, new TagsQuery(string, (byte) 12)), ",", null, null, null, 62);
            String tag = cacheEntry.tag;
            String state = cacheEntry.state.name();
            // One tab-separated row per entry: id, tag, system id, state, names, tags
            StringBuilders.appendAndBuild(StringBuilders.builderOf("\n", string, "\t ", tag, "\t ").append(systemId)
                    .append("\t ").append(state).append("\t "), names, "\t ", tags, "\t");
        }
    }

    static {
        LogTags.createTag("DiagnosticsWrkr");
    }
}
