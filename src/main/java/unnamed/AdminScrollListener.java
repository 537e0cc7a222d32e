package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

/**
 * Kind 0 (an admin list's recycler): when the user starts dragging the list, the search field
 * gives up its focus and the keyboard goes away.
 */
public final class AdminScrollListener extends RecyclerView.OnScrollListener {
    public final AdminListLayout layout;
    public final byte kind;

    public AdminScrollListener(AdminListLayout layout, byte kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        View searchField = this.layout.binding.searchField;
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && searchField.hasFocus()) {
            searchField.clearFocus();
            InputMethodManager manager = (InputMethodManager) recyclerView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
            }
        }
    }
}
