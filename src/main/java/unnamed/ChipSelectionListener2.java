package unnamed;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

public interface ChipSelectionListener2 {
    /**
     * Receives a chip group together with the list of its chips.
     */
    void onChipsChanged(ChipGroup chipGroup, ArrayList chips);
}
