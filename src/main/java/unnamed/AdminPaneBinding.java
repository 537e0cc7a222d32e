package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.view.MainPaneLayout;

/**
 * The views every list-and-detail admin screen shares (MainPaneFragment.initPane): the two-pane
 * layout, the list pane's coordinator, the title shown while no detail is open, and the list
 * pane's toolbar.
 */
public abstract class AdminPaneBinding implements ViewBinding {
    public final MainPaneLayout mainPane;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView title;
    public final ToolbarBinding toolbarLayout;

    public AdminPaneBinding(MainPaneLayout mainPane, CoordinatorLayout coordinatorLayout, TextView title, ToolbarBinding toolbarLayout) {
        this.mainPane = mainPane;
        this.coordinatorLayout = coordinatorLayout;
        this.title = title;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    public View getRoot() {
        return this.mainPane;
    }
}
