/*
 * Holds a placeholder admin screen's adaptive root layout, its included toolbar binding and its
 * message view; getRoot returns the adaptive layout, so the whole screen hangs from that one view.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.view.AdaptiveContentLayout;
import com.fenbevex.tusky.view.BackgroundMessageView;

/** View binding of activity_admin_placeholder: the toolbar and the message. */
public final class AdminPlaceholderBinding implements ViewBinding {
    public final AdaptiveContentLayout root;
    public final ToolbarBinding includedToolbar;
    public final BackgroundMessageView messageView;

    public AdminPlaceholderBinding(AdaptiveContentLayout root, ToolbarBinding includedToolbar, BackgroundMessageView messageView) {
        this.root = root;
        this.includedToolbar = includedToolbar;
        this.messageView = messageView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
