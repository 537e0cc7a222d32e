/*
 * Holds the main screen's views, found once in the inflated activity_main tree, so callers reach
 * them through fields instead of repeated lookups. inflate builds the tree and passes each view to
 * the constructor, which only stores it. The binding keeps no other state and changes no view.
 */
package unnamed;

import android.view.LayoutInflater;

import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.fenbevex.tusky.view.MainPaneLayout;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

import social.ree.chudsky.R;

/**
 * The views of the main screen (layout activity_main): the list pane (toolbar, tab strips, pager,
 * bottom bar, fab) and the detail pane (mainDetailContainer) in mainPane, and the drawer.
 */
public final class MainBinding {
    /**
     * The inflated tree's top view; every other field is found under it.
     */
    public final DrawerLayout root;
    public final BottomAppBar bottomBar;
    public final TabLayout bottomTabLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayout detailContainer;
    public final FloatingActionButton fab;
    public final MaterialDrawerSliderView mainDrawer;
    public final MainPaneLayout mainPane;
    public final Toolbar toolbar;
    public final TabLayout topTabLayout;
    public final ViewPager2 viewPager;

    /**
     * Parameters come in the order inflate passes them. bottomTabLayout and topTabLayout share a
     * type, so swapping them would still compile but bind the wrong strip.
     */
    public MainBinding(DrawerLayout root, BottomAppBar bottomBar, TabLayout bottomTabLayout,
            CoordinatorLayout coordinatorLayout, FrameLayout detailContainer, FloatingActionButton fab,
            MaterialDrawerSliderView mainDrawer, MainPaneLayout mainPane, Toolbar toolbar, TabLayout topTabLayout,
            ViewPager2 viewPager) {
        this.root = root;
        this.bottomBar = bottomBar;
        this.bottomTabLayout = bottomTabLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.detailContainer = detailContainer;
        this.fab = fab;
        this.mainDrawer = mainDrawer;
        this.mainPane = mainPane;
        this.toolbar = toolbar;
        this.topTabLayout = topTabLayout;
        this.viewPager = viewPager;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add root to a window or
        // parent itself. The cast throws ClassCastException if the layout's root is not a
        // DrawerLayout.
        DrawerLayout root = (DrawerLayout) inflater.inflate(R.layout.activity_main, null, false);
        // Each findViewById result takes its type from the matching parameter, so a view of
        // another type in the layout fails here with ClassCastException rather than later.
        return new MainBinding(root,
                root.findViewById(R.id.bottomBar),
                root.findViewById(R.id.bottomTabLayout),
                root.findViewById(R.id.coordinatorLayout),
                root.findViewById(R.id.detailContainer),
                root.findViewById(R.id.fab),
                root.findViewById(R.id.mainDrawer),
                root.findViewById(R.id.mainPane),
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.topTabLayout),
                root.findViewById(R.id.viewPager));
    }
}
