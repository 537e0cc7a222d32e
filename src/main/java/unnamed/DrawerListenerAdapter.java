package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Keeps a DrawerBackCallback enabled exactly while its drawer is open: each time a drawer opens or
 * closes, the callback reads the drawer's state again.
 */
public final class DrawerListenerAdapter extends DrawerLayout.SimpleDrawerListener {
    public final DrawerBackCallback callback;

    public DrawerListenerAdapter(DrawerBackCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        callback.attachEdgeCallback();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        callback.attachEdgeCallback();
    }
}
