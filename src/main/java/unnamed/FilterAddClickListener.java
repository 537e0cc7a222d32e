/*
 * Builds and shows the add-filter dialog when clicked. The dialog's views come from
 * FilterDialogBinding, and the same binding goes to the OK handler (FilterDialogListener kind 13),
 * which reads the phrase and the box only when OK is pressed.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.fenbevex.tusky.FiltersActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import social.ree.chudsky.R;

/**
 * The filters screen's add button (ClickDispatcher's kind 2, moved out of that merged listener):
 * opens the new filter dialog.
 */
public final class FilterAddClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public FilterAddClickListener(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // target must be a FiltersActivity; any other object fails this cast with a
        // ClassCastException.
        final FiltersActivity instance = (FiltersActivity) this.target;
        final int stable = FiltersActivity.$stable;
        final FilterDialogBinding binding = FilterDialogBinding.inflate(instance.getLayoutInflater());
        ((CheckBox) binding.checkBox).setChecked(true);
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(instance);
        builder.setTitle(R.string.filter_addition_dialog_title);
        // Cancel has no listener, so it only dismisses the dialog.
        builder.setView((ConstraintLayout) binding.root)
            .setPositiveButton(
                android.R.string.ok, new FilterDialogListener(instance, binding, (byte) 13)
            )
            .setNegativeButton(android.R.string.cancel, null).create().show();
    }
}
