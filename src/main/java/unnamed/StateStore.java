/*
 * Contract for a store exchanging state through HashMap arguments, with its I/O-facing calls
 * declared to throw IOException and others taking a single CachedContent, a flag or a timeout.
 */
package unnamed;

import android.util.SparseArray;

import java.io.IOException;
import java.util.HashMap;

public interface StateStore {
    void open() throws IOException;

    void save(HashMap hashMap) throws IOException;

    void setStatus(CachedContent cachedContent, boolean status);

    void removeListener(CachedContent cachedContent);

    boolean isReady() throws IOException;

    void load(HashMap hashMap) throws IOException;

    void setTimeout(long timeout);

    void restore(HashMap hashMap, SparseArray sparseArray) throws IOException;
}
