/*
 * Lazy drawer action that opens one of four screens through the drawer's host activity. The action
 * byte picks follow requests, groups, outgoing follow requests or the account directory. Every
 * branch starts the screen with startActivityWithAnimation and returns the shared UnitObject. The
 * activity is read from the drawer when the action runs.
 */
package unnamed;

import android.content.Intent;

import com.fenbevex.tusky.AccountListActivity;

public final class NavigationAction implements Provider2 {
    public final byte action;
    public final DrawerMenu host;

    public NavigationAction(DrawerMenu drawerMenu, byte b) {
        this.action = b;
        this.host = drawerMenu;
    }

    @Override
    public final Object invoke() {
        byte b = this.action;
        UnitObject unitObject = UnitObject.instance;
        DrawerMenu drawerMenu = this.host;
        switch (b) {
            case 0:
                // The follow requests intent is built by hand with a "type" extra, while the
                // outgoing requests and directory branches use AccountListActivity.newIntent.
                Intent intent = new Intent(drawerMenu.context, AccountListActivity.class);
                intent.putExtra("type", AccountListType.FOLLOW_REQUESTS);
                drawerMenu.context.startActivityWithAnimation(intent);
                return unitObject;
            case 1:
                ThemedBaseActivity themedBaseActivity = drawerMenu.context;
                // The groups intent comes from SettingsUtils, built for the same activity that
                // starts it.
                themedBaseActivity.startActivityWithAnimation(SettingsUtils.groupsIntent(themedBaseActivity));
                return unitObject;
            case 2:
                ThemedBaseActivity themedBaseActivity2 = drawerMenu.context;
                int i2 = AccountListActivity.DEFAULT_INDEX;
                themedBaseActivity2.startActivityWithAnimation(AccountListActivity.newIntent(themedBaseActivity2, AccountListType.OUTGOING_FOLLOW_REQUESTS));
                return unitObject;
            // Any byte above 2 opens the account directory.
            default:
                ThemedBaseActivity themedBaseActivity3 = drawerMenu.context;
                int i3 = AccountListActivity.DEFAULT_INDEX;
                themedBaseActivity3.startActivityWithAnimation(AccountListActivity.newIntent(themedBaseActivity3, AccountListType.DIRECTORY));
                return unitObject;
        }
    }
}
