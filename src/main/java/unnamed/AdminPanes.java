package unnamed;

import android.os.Bundle;

/**
 * Switches a list-and-detail admin screen to an item of its section. The detail panes are not
 * shown beside the lists yet (see BadgeFactory.open), so the item opens on its own screen.
 */
public final class AdminPanes {
    private AdminPanes() {
    }

    public static void switchToDetails(AdminActivity2 activity, AdminSection2 section, String item, Bundle extras) {
        BadgeFactory.open(activity, section, item, extras);
    }
}
