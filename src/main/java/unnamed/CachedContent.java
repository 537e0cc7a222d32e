/*
 * Tracks one cached content entry: its numeric id, key, metadata, an ordered set of cache spans
 * and a list of hole ranges. Holes are consulted only by containsRange and play no part in
 * equality or hashing.
 */
package unnamed;

import androidx.media3.datasource.cache.CacheSpan;
import androidx.media3.datasource.cache.ContentMetadata;

import java.util.ArrayList;
import java.util.TreeSet;

public final class CachedContent {

    public final int id;
    public final String key;
    /**
     * Kept as a TreeSet so the spans stay sorted by CacheSpan's own ordering; equals compares this
     * set.
     */
    public final TreeSet spans;
    /**
     * Holds CacheSpan entries, as the cast in containsRange requires.
     */
    public final ArrayList holes;
    public ContentMetadata metadata;

    public CachedContent(int id, String key, ContentMetadata metadata) {
        this.id = id;
        this.key = key;
        this.metadata = metadata;
        this.spans = new TreeSet();
        this.holes = new ArrayList();
    }

    // True if the given range lies inside one of the holes; a hole length of -1 means it is open-ended.
    public final boolean containsRange(long position, long length) {
        for (int i = 0; i < this.holes.size(); i++) {
            CacheSpan span = (CacheSpan)this.holes.get(i);
            long start = span.position;
            long spanLength = span.length;
            // An open-ended hole covers every position at or after its start, whatever length is
            // asked for. A bounded hole only matches a bounded request that fits inside it; for
            // example, a hole at 100 of length 50 contains position 120 with length 30, since 150
            // <= 150.
            if (spanLength == -1L) {
                if (position >= start) return true;
            } else if (length != -1L && start <= position && position + length <= start + spanLength) return true;
        }
        return false;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || CachedContent.class != object.getClass()) {
            return false;
        }
        CachedContent cachedContent = (CachedContent) object;
        // Holes are left out of the comparison.
        return this.id == cachedContent.id && this.key.equals(cachedContent.key) && this.spans.equals(cachedContent.spans) && this.metadata.equals(cachedContent.metadata);
    }

    @Override
    public final int hashCode() {
        // Combines the metadata hash with a value built from id and key, so objects that are equal
        // under equals hash alike even though spans are not included.
        return this.metadata.hashCode() + Strings.addHash(this.id * 31, 31, this.key);
    }
}
