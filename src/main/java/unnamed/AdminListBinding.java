package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.fenbevex.tusky.view.BackgroundMessageView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The views of view_admin_list, which AdminListLayout inflates into itself. The list layout calls
 * the full-size loading spinner its state frame and the frame that holds the list, the message and
 * that spinner its content frame; the search field is also read as searchInput.
 */
public final class AdminListBinding {
    public final AdminListLayout root;
    public final ChipGroup filterChips;
    public final HorizontalScrollView filterScroll;
    public final BackgroundMessageView messageView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextInputEditText searchField;
    public final TextInputEditText searchInput;
    public final TextInputLayout searchLayout;
    public final View stateFrame;
    public final FrameLayout contentFrame;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public AdminListBinding(AdminListLayout root, ChipGroup filterChips, HorizontalScrollView filterScroll,
            BackgroundMessageView messageView, ProgressBar progressBar, RecyclerView recyclerView,
            TextInputEditText searchField, TextInputLayout searchLayout, FrameLayout stateFrame,
            SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.filterChips = filterChips;
        this.filterScroll = filterScroll;
        this.messageView = messageView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.searchField = searchField;
        this.searchInput = searchField;
        this.searchLayout = searchLayout;
        this.stateFrame = progressBar;
        this.contentFrame = stateFrame;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
