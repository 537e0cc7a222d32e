package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A small dialog's views: its input (a text field or a spinner) and the checkbox beside it.
 */
public final class DialogInputBinding implements ViewBinding {
    public final View root;
    public final View primaryView;
    public final View checkBox;

    public DialogInputBinding(View root, View primaryView, View checkBox) {
        this.root = root;
        this.primaryView = primaryView;
        this.checkBox = checkBox;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
