package unnamed;

import android.view.LayoutInflater;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

import social.ree.chudsky.R;

/**
 * The views of the main screen (layout activity_main).
 */
public final class MainBinding {
    public final DrawerLayout root;
    public final BottomAppBar bottomBar;
    public final TabLayout bottomTabLayout;
    public final FloatingActionButton fab;
    public final MaterialDrawerSliderView mainDrawer;
    public final Toolbar toolbar;
    public final TabLayout topTabLayout;
    public final ViewPager2 viewPager;

    public MainBinding(DrawerLayout root, BottomAppBar bottomBar, TabLayout bottomTabLayout, FloatingActionButton fab,
            MaterialDrawerSliderView mainDrawer, Toolbar toolbar, TabLayout topTabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.bottomBar = bottomBar;
        this.bottomTabLayout = bottomTabLayout;
        this.fab = fab;
        this.mainDrawer = mainDrawer;
        this.toolbar = toolbar;
        this.topTabLayout = topTabLayout;
        this.viewPager = viewPager;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        DrawerLayout root = (DrawerLayout) inflater.inflate(R.layout.activity_main, null, false);
        return new MainBinding(root,
                root.findViewById(R.id.bottomBar),
                root.findViewById(R.id.bottomTabLayout),
                root.findViewById(R.id.fab),
                root.findViewById(R.id.mainDrawer),
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.topTabLayout),
                root.findViewById(R.id.viewPager));
    }
}
