package unnamed;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import kotlin.jvm.functions.Function1;

/** A date picker's positive button: hands the selection to the function (kind 0, the only one). */
public final class DateSelectionListener implements MaterialPickerOnPositiveButtonClickListener {
    public final Function1 action;
    public final byte kind;

    public DateSelectionListener(Function1 action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onPositiveButtonClick(Object selection) {
        action.invoke(selection);
    }
}
