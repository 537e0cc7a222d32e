/*
 * Exposes only a public no-argument constructor and holds no fields.
 */
package unnamed;

import android.util.SparseIntArray;

import java.util.HashMap;

public final class EmptyStateCache {
    public EmptyStateCache() {
        new SparseIntArray();
        new HashMap<>();
    }
}
