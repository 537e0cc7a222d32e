package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.view.AdaptiveContentLayout;

/** View binding of activity_statuslist, as ActivityFactory's kind 23 binds it: the root and the toolbar. */
public final class ActivityStatuslistBinding implements ViewBinding {
    public final AdaptiveContentLayout root;
    public final ToolbarBinding includedToolbar;

    public ActivityStatuslistBinding(AdaptiveContentLayout root, ToolbarBinding includedToolbar) {
        this.root = root;
        this.includedToolbar = includedToolbar;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
