package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.components.preference.SettingsPanes;

/**
 * Binding of activity_preferences: the two panes (settingsPanes, the root) with the hub pane
 * (behindLayout, which a back gesture on the page uncovers) and the page pane (frontLayout), each
 * with its app bar. The callers name the root settingsPanes, slidingPane and contentView.
 */
public final class PreferencesBinding implements ViewBinding {
    public final SettingsPanes settingsPanes;
    public final HeaderBinding2 includedToolbar;
    public final CoordinatorLayout frontLayout;
    public final HeaderBinding2 hubAppBar;
    public final CoordinatorLayout behindLayout;
    public final SettingsPanes slidingPane;
    public final SettingsPanes contentView;

    public PreferencesBinding(SettingsPanes settingsPanes, HeaderBinding2 includedToolbar, CoordinatorLayout frontLayout,
                              HeaderBinding2 hubAppBar, CoordinatorLayout behindLayout, SettingsPanes slidingPane) {
        this.settingsPanes = settingsPanes;
        this.includedToolbar = includedToolbar;
        this.frontLayout = frontLayout;
        this.hubAppBar = hubAppBar;
        this.behindLayout = behindLayout;
        this.slidingPane = slidingPane;
        this.contentView = slidingPane;
    }

    @Override
    public View getRoot() {
        return settingsPanes;
    }
}
