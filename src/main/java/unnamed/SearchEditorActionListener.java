package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * An emoji picker page's search field's editor action: the search is already live, so the action
 * only puts the keyboard away.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final EmojiPickerFragment fragment;
    public final byte kind;

    public SearchEditorActionListener(EmojiPickerFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
        return true;
    }
}
