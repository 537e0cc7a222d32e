package unnamed;

import android.view.View;

import com.google.android.material.chip.ChipGroup;

import java.util.List;

/**
 * Kind 1 (an admin list's filter chips): checking a chip selects the filter at the chip's index
 * (its tag) in the list of filters. The other kinds (preference listeners) come with their
 * callers.
 */
public final class AliasClickListener implements ChipGroup.OnCheckedStateChangeListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public AliasClickListener(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        if (this.kind != 1) {
            throw new IllegalArgumentException("AliasClickListener kind " + this.kind);
        }
        if (checkedIds.isEmpty()) {
            return;
        }
        View chip = group.findViewById(checkedIds.get(0));
        if (chip == null) {
            return;
        }
        int index = (Integer) chip.getTag();
        ((Function1) this.first).invoke(((List) this.second).get(index));
    }
}
