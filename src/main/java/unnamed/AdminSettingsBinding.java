package unnamed;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenbevex.tusky.view.AdaptiveContentLayout;
import com.fenbevex.tusky.view.BackgroundMessageView;

/**
 * View binding of the server settings screen (activity_admin_settings), as AdminSettingsFactory
 * binds it; the screen reads the settings' container (fields) as settingsContainer, the pull to
 * refresh as swipeRefresh and the coordinator (its snackbars) as statusLayout.
 */
public final class AdminSettingsBinding {
    public final AdaptiveContentLayout root;
    public final LinearLayout banners;
    public final CoordinatorLayout statusLayout;
    public final LinearLayout settingsContainer;
    public final ToolbarBinding includedToolbar;
    public final BackgroundMessageView messageView;
    public final ProgressBar progressBar;
    public final AdminBarBinding saveBar;
    public final SwipeRefreshLayout swipeRefresh;

    public AdminSettingsBinding(AdaptiveContentLayout root, LinearLayout banners, CoordinatorLayout coordinator, LinearLayout fields,
            ToolbarBinding includedToolbar, BackgroundMessageView messageView, ProgressBar progressBar, AdminBarBinding saveBar,
            SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.banners = banners;
        this.statusLayout = coordinator;
        this.settingsContainer = fields;
        this.includedToolbar = includedToolbar;
        this.messageView = messageView;
        this.progressBar = progressBar;
        this.saveBar = saveBar;
        this.swipeRefresh = swipeRefreshLayout;
    }
}
