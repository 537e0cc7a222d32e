/*
 * Keeps one StateSlot per integer index in a SparseArray, creating each on first request. The
 * pending set compares members by identity, not equals.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class ViewStateCache {
    public final SparseArray<StateSlot> slots = new SparseArray<>();
    public int generation = 0;
    public final Set<Object> pending = Collections.newSetFromMap(new IdentityHashMap<>());

    public final StateSlot getSlot(int index) {
        SparseArray<StateSlot> slots = this.slots;
        StateSlot slot = slots.get(index);
        // A missing index gets a new slot that is stored for reuse, so the result is never null.
        if (slot == null) {
            slot = new StateSlot();
            slots.put(index, slot);
        }
        return slot;
    }

}
