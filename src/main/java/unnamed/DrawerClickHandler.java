/*
 * Click listener for the drawer's profile views, where the variant byte picks the action. Variants
 * 0 and 1 forward the view to handleProfileClick with true or false. Any other variant offers the
 * click and the ProfileItem tagged on the view to the owner's profileClickListener. The selection
 * list is toggled only when it is visible and the listener did not report the click as handled.
 */
package unnamed;

import android.view.View;

import social.ree.chudsky.R;

public final class DrawerClickHandler implements View.OnClickListener {
    public final byte variant;
    public final DrawerHost owner;

    public DrawerClickHandler(DrawerHost drawerHost, byte b) {
        this.variant = b;
        this.owner = drawerHost;
    }

    @Override
    public final void onClick(View view) {
        boolean handled;
        switch (this.variant) {
            case 0:
                DrawerHost drawerHost = this.owner;
                // getClass() dereferences view, so a null view throws a NullPointerException here
                // instead of reaching the handler.
                view.getClass();
                drawerHost.handleProfileClick(view, true);
                return;
            case 1:
                DrawerHost drawerHost2 = this.owner;
                view.getClass();
                drawerHost2.handleProfileClick(view, false);
                return;
            default:
                DrawerHost drawerHost3 = this.owner;
                handled = false;
                BinaryOperation binaryOperation = drawerHost3.profileClickListener;
                if (binaryOperation != null) {
                    view.getClass();
                    // A profile view must carry its ProfileItem under this tag; a missing tag
                    // throws on the next line.
                    Object profileItem = view.getTag(R.id.material_drawer_profile_header);
                    profileItem.getClass();
                    handled = ((Boolean) binaryOperation.combine(view, (ProfileItem) profileItem)).booleanValue();
                }
                // 0 is View.VISIBLE, and with no listener set, handled stays false, so a visible
                // list is always toggled.
                if (drawerHost3.selectionView.getVisibility() == 0 && !handled) {
                    drawerHost3.toggleSelectionList();
                }
                return;
        }
    }
}
