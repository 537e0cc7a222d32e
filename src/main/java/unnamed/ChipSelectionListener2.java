package unnamed;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

/** Material's chip group listener (onCheckedChanged hands the checked ids on as a list). */
public interface ChipSelectionListener2 extends ChipGroup.OnCheckedStateChangeListener {
    @Override
    default void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        onChipsChanged(group, new ArrayList(checkedIds));
    }

    /**
     * Receives a chip group together with the list of its chips.
     */
    void onChipsChanged(ChipGroup chipGroup, ArrayList chips);
}
