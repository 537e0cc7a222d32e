package unnamed;

import android.widget.EditText;

import kotlin.jvm.functions.Function0;

/**
 * A text field with a clear button (as Material's clear-text end icon): the button empties the
 * field (NavigationClickListener2's kind 22), then onCleared tells the owner.
 */
public final class SearchFieldController {
    public EditText editText;
    public final Function0 clearedAction;

    public SearchFieldController(EditText editText, Function0 clearedAction) {
        this.editText = editText;
        this.clearedAction = clearedAction;
    }

    public final void onCleared() {
        if (this.clearedAction != null) {
            this.clearedAction.invoke();
        }
    }
}
