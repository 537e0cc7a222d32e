/*
 * Checks that picking a group from the add-tab menu stores a Group tab for it. The test signs in
 * the account named news only to read its id, then signs in alice and makes her follow news over
 * HTTP, so exactly one group is expected in the picker. It then opens the tab settings, opens the
 * add menu's Group row, waits for the picker to load, picks its only item, and reads the newest
 * stored tab back from AccountManager.
 */
package com.fenbevex.tusky;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.AccountManager;
import unnamed.TabData;

/**
 * The add menu's group row asks for one of the account's groups (the stored ones, then the server's,
 * through LazyValue's kind 1) and adds the picked group's tab.
 */
@RunWith(RobolectricTestRunner.class)
public class TabGroupPickerTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0, "pleroma");
    }

    @After
    public void tearDown() {
        server.stop();
        Snackbars.settle();
    }

    @Test
    public void aPickedGroupIsAddedAsATab() throws Exception {
        StandInLogin.login(server, "news");
        // Read while news is the active account; later steps depend on this id.
        String newsId = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accountId;
        unnamed.Account alice = StandInLogin.loginAs(server, "alice");
        // Following news is what puts news in the list the picker is expected to show.
        Screens.request(server, alice, "POST", "/api/v1/accounts/" + newsId + "/follow", "");
        TabPreferenceActivity tabs = Robolectric.buildActivity(TabPreferenceActivity.class).setup().get();
        tabs.findViewById(R.id.actionButton).performClick();
        // Laying out the window lets the add menu's RecyclerView create the item views that find
        // searches.
        Screens.layout(tabs.getWindow().getDecorView());
        RecyclerView menu = tabs.findViewById(R.id.addTabRecyclerView);
        menu.findContainingItemView(Screens.find(menu, "Group")).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker fills in after a load, so the test waits until it holds exactly one entry.
        Screens.waitFor(() -> dialog.getListView().getAdapter().getCount() == 1);
        assertEquals("news", dialog.getListView().getAdapter().getItem(0));
        // A null view is fine here; position 0 is the only entry.
        dialog.getListView().performItemClick(null, 0, 0);

        List<?> stored = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.tabPreferences;
        // A new tab is appended, so the last stored one is the picked group's tab.
        TabData added = (TabData) stored.get(stored.size() - 1);
        assertEquals("Group", added.id);
        // The tab's first argument is the group's account id.
        assertEquals(newsId, added.arguments.get(0));
    }
}
