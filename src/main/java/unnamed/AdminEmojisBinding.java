package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import social.ree.chudsky.R;

/**
 * View binding of the admin emojis screen (activity_admin_emojis): the toolbar, the local/remote
 * tabs, the container the screen adds its lists to, the first load's indicator and the add button
 * (which the screen also names fab), in the coordinator that shows the screen's messages (content,
 * messageView).
 */
public final class AdminEmojisBinding {
    public final CoordinatorLayout root;
    public final CoordinatorLayout content;
    public final CoordinatorLayout messageView;
    public final Toolbar toolbar;
    public final TabLayout tabs;
    public final FrameLayout listContainer;
    public final ProgressBar loadingIndicator;
    public final FloatingActionButton addButton;
    public final FloatingActionButton fab;

    public AdminEmojisBinding(CoordinatorLayout root, Toolbar toolbar, TabLayout tabs, FrameLayout listContainer,
            ProgressBar loadingIndicator, FloatingActionButton addButton) {
        this.root = root;
        this.content = root;
        this.messageView = root;
        this.toolbar = toolbar;
        this.tabs = tabs;
        this.listContainer = listContainer;
        this.loadingIndicator = loadingIndicator;
        this.addButton = addButton;
        this.fab = addButton;
    }

    public static AdminEmojisBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_admin_emojis, null, false);
        return new AdminEmojisBinding((CoordinatorLayout) root, root.findViewById(R.id.toolbar), root.findViewById(R.id.tabs),
                root.findViewById(R.id.listContainer), root.findViewById(R.id.loadingIndicator), root.findViewById(R.id.addButton));
    }
}
