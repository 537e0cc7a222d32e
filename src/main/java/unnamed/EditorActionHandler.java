package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

/**
 * Kind 0 (an admin list's search field): the keyboard's search action runs the search at once,
 * dropping the one the typing had scheduled.
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final AdminListLayout layout;
    public final Runnable search;
    public final byte kind;

    public EditorActionHandler(AdminListLayout layout, Runnable search, byte kind) {
        this.layout = layout;
        this.search = search;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        this.layout.handler.removeCallbacks(this.search);
        this.search.run();
        return true;
    }
}
