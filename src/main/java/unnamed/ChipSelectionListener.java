/*
 * Reacts to chip changes reported through ChipSelectionListener2 only when the held ChipGroup is
 * in single-selection mode. With multiple selection the callback returns without effect.
 */
package unnamed;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

public final class ChipSelectionListener
implements ChipSelectionListener2 {

	public final ChipGroup chipGroup;

	public ChipSelectionListener(ChipGroup chipGroup) {
		this.chipGroup = chipGroup;
	}

	@Override
	public void onChipsChanged(ChipGroup group, ArrayList list) {
		ChipGroup chipGroup = this.chipGroup;
		if (chipGroup.isSingleSelection()) {
			chipGroup.getCheckedChipId();
			throw null;
		}
	}
}
