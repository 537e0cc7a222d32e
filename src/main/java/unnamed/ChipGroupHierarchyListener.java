/*
 * Keeps a chip group's checked-state tracker in step with the group's children. Each Chip added
 * directly to the group gets an id if it has none, is registered under that id, has its checked
 * state recorded if already checked, and gets an internal checked-change listener that reports to
 * the tracker. Each removed Chip loses that listener and is dropped from both the id map and the
 * checked set. Every event, tracked or not, is then passed on to the optional outer listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.HashMap;
import java.util.HashSet;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final ChipGroup chipGroup;
    public ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener;

    public ChipGroupHierarchyListener(ChipGroup chipGroup) {
        this.chipGroup = chipGroup;
    }

    @Override
	public final void onChildViewAdded(View view, View childAdded) {
        ChipGroup chipGroup = this.chipGroup;
        // Only Chips whose parent is this group are tracked; other views and nested parents still
        // reach the outer listener below.
        if (view == chipGroup && (childAdded instanceof Chip)) {
            // -1 is View.NO_ID; the tracker is keyed by id, so an id-less chip gets a generated
            // one first.
            if (childAdded.getId() == -1) {
                childAdded.setId(View.generateViewId());
            }
            ChipCheckedState chipCheckedState = chipGroup.u;
            Chip chip = (Chip) childAdded;
            ((HashMap) chipCheckedState.checkablesById).put(Integer.valueOf(chip.getId()), chip);
            // A chip that is added already checked is recorded now, since its listener only
            // reports later changes.
            if (chip.isChecked()) {
                chipCheckedState.markChecked(chip);
            }
            chip.setInternalOnCheckedChangeListener(new TypedWrapper(chipCheckedState, (byte) 20));
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.onHierarchyChangeListener;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewAdded(view, childAdded);
        }
    }

    @Override
	public final void onChildViewRemoved(View view, View childRemoved) {
        ChipGroup chipGroup = this.chipGroup;
        if (view == chipGroup && (childRemoved instanceof Chip)) {
            ChipCheckedState chipCheckedState = chipGroup.u;
            Chip chip = (Chip) childRemoved;
            chipCheckedState.getClass();
            // The listener is cleared first, so the removed chip can no longer report into the
            // tracker.
            chip.setInternalOnCheckedChangeListener(null);
            ((HashMap) chipCheckedState.checkablesById).remove(Integer.valueOf(chip.getId()));
            ((HashSet) chipCheckedState.checkedIds).remove(Integer.valueOf(chip.getId()));
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.onHierarchyChangeListener;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewRemoved(view, childRemoved);
        }
    }
}
