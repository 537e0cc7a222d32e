/*
 * Publishes EMPTY_WORDS, a zero-length long array created once in the static initializer after it
 * sizes local metadata and slot arrays through the ScatterMapKt capacity helpers for the capacity
 * unloadedCapacity(0) returns.
 */
package unnamed;

import java.util.Arrays;
import androidx.collection.ScatterMapKt;

public abstract class BitsetDefaults {
    public static final long[] EMPTY_WORDS;

    static {
        long[] metadata = ScatterMapKt.EmptyGroup;
        int capacity = ScatterMapKt.unloadedCapacity(0);
        int normalized;
        if (capacity > 0) {
            normalized = Math.max(7, ScatterMapKt.normalizeCapacity(capacity));
        } else {
            normalized = 0;
        }
        if (normalized != 0) {
            // Rounds normalized plus 15 down to a multiple of 8 and divides by 8; for normalized 7
            // this gives 22 & ~7 = 16, so 2 longs.
            int size = ((normalized + 15) & ~7) >> 3;
            metadata = new long[size];
            Arrays.fill(metadata, 0, size, -9187201950435737472L);
        }
        // Sets the byte at position `normalized` to 0xFF.
        int index = normalized >> 3;
        int shift = (normalized & 7) << 3;
        long word = metadata[index];
        long mask = 255L << shift;
        metadata[index] = (word & ~mask) | mask;
        long[] slots = new long[normalized];
        EMPTY_WORDS = new long[0];
    }
}
