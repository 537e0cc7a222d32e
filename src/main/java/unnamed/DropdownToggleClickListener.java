package unnamed;

import android.view.View;

/**
 * The dropdown end icon's click (ClickDispatcher's kind 0, moved out of that merged listener):
 * toggles the dropdown.
 */
public final class DropdownToggleClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public DropdownToggleClickListener(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        ((DropdownMenuEndIconDelegate) this.target).toggleDropdown();
    }
}
