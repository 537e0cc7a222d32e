/*
 * Stores each user's saved and recent search queries as one JSON string in SharedPreferences under
 * "searchLibrary_" plus the user id. read parses the "saved" and "recent" arrays into a
 * SearchLibrary and keeps at most 20 recent entries. It returns an empty library when the key is
 * absent or the JSON is malformed. update trims the query and skips empty ones. Under the static
 * LOCK it reads, merges through the given EntryMerger and writes back, so concurrent updates do
 * not drop each other's changes. clear removes the user's key under the same lock.
 */
package unnamed;

import kotlin.collections.IntIterator;
import kotlin.enums.EnumEntries;
import kotlin.ranges.IntRange;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchLibraryStore {
    /**
     * Class-wide lock shared by every store instance; it guards the read-merge-write sequence and
     * clear.
     */
    public static final Object LOCK = new Object();

    public final SharedPreferences preferences;

    public SearchLibraryStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * A null array gives the empty list. An element is kept only if it is an object whose "query"
     * string is non-empty after trimming and whose "type" equals some SearchEntryType apiName; all
     * others are dropped. Example: [{"query":"  cats ","type":X}], with X a known apiName, yields
     * one entry with query "cats".
     */
    public static List parseEntries(JSONArray str) {
        boolean z;
        if (str == null) {
            return EmptyList.INSTANCE;
        }
        IntRange range = AvatarLoader.exclusiveRange(0, str.length());
        ArrayList arrayList = new ArrayList();
        Iterator it = range.iterator();
        while (true) {
            IntIterator rangeIterator = (IntIterator) it;
            if (!rangeIterator.hasNext()) {
                return CollectionUtils.toList(CollectionUtils.copyOf(arrayList));
            }
            JSONObject jSONObjectOptJSONObject = str.optJSONObject(rangeIterator.nextInt());
            SearchQueryEntry searchQueryEntry = null;
            Object objOpt = jSONObjectOptJSONObject != null ? jSONObjectOptJSONObject.opt("query") : null;
            String str2 = objOpt instanceof String ? (String) objOpt : null;
            String string = str2 != null ? StringUtils2.trim(str2).toString() : null;
            if (string == null) {
                z = false;
            } else {
                z = string.length() > 0;
            }
            if (!z) {
                string = null;
            }
            if (string != null) {
                // The first enum entry whose apiName equals the type wins; no match drops the
                // element.
                String strOptString = jSONObjectOptJSONObject.optString("type");
                EnumEntries itemList3 = SearchEntryType.getEntries();
                Iterator it2 = itemList3.iterator();
                Object match = null;
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    Object next = it2.next();
                    if (((SearchEntryType) next).apiName.equals(strOptString)) {
                        match = next;
                        break;
                    }
                }
                SearchEntryType searchEntryType = (SearchEntryType) match;
                if (searchEntryType != null) {
                    searchQueryEntry = new SearchQueryEntry(string, searchEntryType);
                }
            }
            if (searchQueryEntry != null) {
                arrayList.add(searchQueryEntry);
            }
        }
    }

    /**
     * Inverse of parseEntries: each entry becomes an object with "query" and "type" set to its
     * apiName, in list order.
     */
    public static JSONArray toJsonArray(List savedList) throws JSONException {
        Object next;
        JSONArray jSONArray = new JSONArray();
        Iterator it = savedList.iterator();
        while (it.hasNext()) {
            next = it.next();
            SearchQueryEntry searchQueryEntry = (SearchQueryEntry) next;
            jSONArray.put(new JSONObject().put("query", searchQueryEntry.query).put("type", searchQueryEntry.type.apiName));
        }
        return jSONArray;
    }

    /**
     * The merger receives the trimmed copy and must return a SearchLibrary. The lock spans read,
     * merge and write, so no other update can interleave.
     */
    public final void update(long user, SearchQueryEntry entry, EntryMerger merger) {
        String query = StringUtils2.trim(entry.query).toString();
        SearchEntryType type = entry.type;
        query.getClass();
        SearchQueryEntry trimmed = new SearchQueryEntry(query, type);
        if (query.length() == 0) {
            return;
        }
        synchronized (LOCK) {
            write(user, (SearchLibrary) merger.merge(read(user), trimmed));
        }
    }

    public final void clear(long user) {
        synchronized (LOCK) {
            SharedPreferences.Editor editor = this.preferences.edit();
            editor.getClass();
            editor.remove("searchLibrary_" + user);
            editor.apply();
        }
    }

    public final SearchLibrary read(long user) {
        SearchLibrary snapshot;
        synchronized (LOCK) {
            // Reads through getAll with an instanceof check, so a non-string value under the key
            // counts as absent instead of throwing.
            Object obj = this.preferences.getAll().get("searchLibrary_" + user);
            String str = obj instanceof String ? (String) obj : null;
            if (str != null) {
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    // Recent entries past the first 20 are discarded on read; saved entries have
                    // no cap.
                    snapshot = new SearchLibrary(parseEntries(jSONObject.optJSONArray("saved")), CollectionUtils.takeUpTo(parseEntries(jSONObject.optJSONArray("recent")), 20));
                } catch (JSONException unused) {
                    snapshot = new SearchLibrary();
                }
            } else {
                snapshot = new SearchLibrary();
            }
        }
        return snapshot;
    }

    /**
     * Not synchronized itself; update calls it while holding LOCK. A JSONException from building
     * the object is rethrown unchecked, and apply() writes to disk asynchronously.
     */
    public final void write(long user, SearchLibrary list) {
        try {
            JSONObject jSONObjectPut = new JSONObject().put("saved", toJsonArray(list.saved)).put("recent", toJsonArray(list.recent));
            SharedPreferences.Editor editor = this.preferences.edit();
            editor.getClass();
            editor.putString("searchLibrary_" + user, jSONObjectPut.toString());
            editor.apply();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
