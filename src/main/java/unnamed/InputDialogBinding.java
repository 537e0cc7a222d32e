package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

/**
 * An input dialog's views: the text field whose trimmed text the confirm button hands on
 * (InputDialogConfirmListener).
 */
public final class InputDialogBinding implements ViewBinding {
    public final View root;
    public final EditText editText;

    public InputDialogBinding(View root, EditText editText) {
        this.root = root;
        this.editText = editText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
