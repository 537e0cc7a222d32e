/*
 * Click listener for drawer items. It reads the IDrawerItem stored in the clicked view's tag and
 * passes it, the view and Boolean.TRUE to DrawerUtils.onFooterDrawerItemClick on the stored
 * slider. Views without such a tag are ignored. Both switch branches run the same steps, so every
 * variant value behaves identically.
 */
package unnamed;

import android.view.View;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.util.DrawerUtils;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

import social.ree.chudsky.R;

public final class DrawerItemClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick; both branches do the same work, so 0 and any other
     * value give the same result.
     */
    public final byte variant;
    public final MaterialDrawerSliderView drawer;

    public DrawerItemClickListener(MaterialDrawerSliderView materialDrawerSliderView, byte b) {
        this.variant = b;
        this.drawer = materialDrawerSliderView;
    }

    @Override
    public final void onClick(View view) {
        IDrawerItem drawerItem;
        switch (this.variant) {
            case 0:
                MaterialDrawerSliderView materialDrawerSliderView = this.drawer;
                Object tag = view.getTag(R.id.material_drawer_item);
                // instanceof is false for a null tag too, so an untagged view and a view tagged
                // with something else are both ignored.
                if (tag instanceof IDrawerItem) {
                    drawerItem = (IDrawerItem) tag;
                } else {
                    drawerItem = null;
                }
                if (drawerItem != null) {
                    // Boolean.TRUE is passed on every click from this listener, whichever variant
                    // is set.
                    DrawerUtils.onFooterDrawerItemClick(materialDrawerSliderView, drawerItem, view, Boolean.TRUE);
                    return;
                }
                return;
            default:
                MaterialDrawerSliderView materialDrawerSliderView2 = this.drawer;
                Object tag2 = view.getTag(R.id.material_drawer_item);
                if (tag2 instanceof IDrawerItem) {
                    drawerItem = (IDrawerItem) tag2;
                } else {
                    drawerItem = null;
                }
                if (drawerItem != null) {
                    DrawerUtils.onFooterDrawerItemClick(materialDrawerSliderView2, drawerItem, view, Boolean.TRUE);
                    return;
                }
                return;
        }
    }
}
