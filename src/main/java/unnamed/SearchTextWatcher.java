package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

/**
 * Kind 1 (an admin list's search field): each edit schedules the search anew on the list's
 * handler, so the search runs once typing pauses.
 */
public final class SearchTextWatcher implements TextWatcher {
    /** How long typing must pause before the search runs. */
    public static final long SEARCH_DELAY_MS = 300L;

    public final AdminListLayout layout;
    public final Runnable search;
    public final byte kind;

    public SearchTextWatcher(AdminListLayout layout, Runnable search, byte kind) {
        this.layout = layout;
        this.search = search;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.layout.handler.removeCallbacks(this.search);
        this.layout.handler.postDelayed(this.search, SEARCH_DELAY_MS);
    }
}
