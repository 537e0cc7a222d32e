/*
 * Copies a multi-choice dialog's selections into a boolean array, one slot per item index.
 */
package unnamed;

import android.content.DialogInterface;

import kotlin.reflect.KProperty;

public final class MultiChoiceClickListener implements DialogInterface.OnMultiChoiceClickListener {
    public final boolean[] checked;

    public MultiChoiceClickListener(boolean[] checked) {
        this.checked = checked;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i, boolean isChecked) {
        KProperty[] delegatedProperties = AdminReportFragment.delegatedProperties;
        // The array belongs to whoever passed it in, so they see each change; an index past its
        // length throws ArrayIndexOutOfBoundsException.
        this.checked[i] = isChecked;
    }
}
