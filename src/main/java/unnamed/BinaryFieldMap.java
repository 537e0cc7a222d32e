/*
 * Keeps an unmodifiable map from String keys to byte arrays and derives updated instances from
 * ContentMetadataMutations. applyMutations copies the entries and drops removed keys. It then
 * encodes each edited value to bytes and returns this when the outcome equals the current entries.
 * equals and the cached hashCode compare array contents rather than array references.
 */
package unnamed;

import androidx.media3.datasource.cache.ContentMetadataMutations;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BinaryFieldMap implements tf1 {

    public static final BinaryFieldMap EMPTY = new BinaryFieldMap(Collections.EMPTY_MAP);

    /** Cached hash code; zero until first computed. */
    public int cachedHashCode;
    public final Map entries;

    public BinaryFieldMap(Map map) {
        // unmodifiableMap is a read-only view, not a copy, so callers must not change the passed
        // map afterwards.
        this.entries = Collections.unmodifiableMap(map);
    }

    /**
     * Sizes must match and every key of map must map to equal bytes in map2. A key absent from
     * map2 yields null there, which Arrays.equals matches only against a null value.
     */
    public static boolean entriesEqual(Map map, Map map2) {
        if (map.size() != map2.size()) {
            return false;
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Object value = entry.getValue();
            Object otherValue = map2.get(entry.getKey());
            if (!Arrays.equals((byte[]) value, (byte[]) otherValue)) {
                return false;
            }
        }
        return true;
    }

    public final BinaryFieldMap applyMutations(ContentMetadataMutations mutations) {
        Map map = this.entries;
        HashMap updated = new HashMap<>(map);
        // Removals are applied before edits, so a key both removed and edited ends up holding the
        // edited value.
        List unmodifiableList = Collections.unmodifiableList(new ArrayList<>(mutations.getRemovedValues()));
        for (int i = 0; i < unmodifiableList.size(); i++) {
            updated.remove(unmodifiableList.get(i));
        }
        HashMap values = new HashMap<>(mutations.getEditedValues());
        // Copy byte arrays so the result doesn't share them with the mutations
        for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                entry.setValue(Arrays.copyOf(bytes, bytes.length));
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) Collections.unmodifiableMap(values).entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            byte[] bytes;
            if (value instanceof Long) {
                // ByteBuffer is big-endian by default, so 1L becomes seven zero bytes followed by
                // 1.
                ByteBuffer allocate = ByteBuffer.allocate(8);
                allocate.putLong(((Number) value).longValue());
                bytes = allocate.array();
            } else if (value instanceof String) {
                bytes = ((String) value).getBytes(StandardCharsets.UTF_8);
            } else if (value instanceof byte[]) {
                bytes = (byte[]) value;
            } else {
                // Any other value type, such as an Integer, goes to ErrorReporter; the null return
                // is reached only if that call returns.
                ErrorReporter.throwIllegalArgument();
                return null;
            }
            updated.put(key, bytes);
        }
        // A no-op mutation, for example an empty one, returns this instead of allocating an equal
        // copy.
        return entriesEqual(map, updated) ? this : new BinaryFieldMap(updated);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || BinaryFieldMap.class != obj.getClass()) {
            return false;
        }
        Map map = this.entries;
        Map map2 = ((BinaryFieldMap) obj).entries;
        return entriesEqual(map, map2);
    }

    public final int hashCode() {
        int hash = this.cachedHashCode;
        // Zero marks the hash as not yet computed, so a set of entries whose hash really sums to
        // zero is recomputed on every call.
        if (hash == 0) {
            hash = 0;
            for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
                // Entry hashes are summed, so the result does not depend on map iteration order.
                hash += (Arrays.hashCode((byte[]) entry.getValue()) ^ ((String) entry.getKey()).hashCode());
            }
            this.cachedHashCode = hash;
        }
        return hash;
    }
}
