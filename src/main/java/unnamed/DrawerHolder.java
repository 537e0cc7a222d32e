package unnamed;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

/** The main screen's drawer as DrawerMenu works on it: the drawer layout, its slider and the toolbar whose navigation icon shows the account's avatar. */
public final class DrawerHolder {
    public final DrawerLayout drawerLayout;
    public final MaterialDrawerSliderView slider;
    public final Toolbar toolbar;

    public DrawerHolder(DrawerLayout drawerLayout, MaterialDrawerSliderView slider, Toolbar toolbar) {
        this.drawerLayout = drawerLayout;
        this.slider = slider;
        this.toolbar = toolbar;
    }
}
