/*
 * Checks three paths in the tab settings. A hashtag typed in the add menu's dialog shows on an
 * already open main screen and is stored. Dragging the first tab onto the second swaps them in the
 * account's stored tabs. Picking a list from the add menu stores a List tab. Each test builds the
 * activities with Robolectric, takes started intents off the queue by hand, and reads the outcome
 * from the tab strip or from AccountManager's active account.
 */
package com.fenbevex.tusky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.preference.PreferencesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.AccountManager;
import unnamed.SettingsFragment2;
import unnamed.TabData;

/**
 * The settings hub's tabs row opens the tab settings, where a hashtag tab is added from the add
 * menu; back on the main screen its strip shows the new tab, which the account's stored tabs hold.
 */
@RunWith(RobolectricTestRunner.class)
public class TabPreferenceActivityTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
        Snackbars.settle();
    }

    @Test
    public void addedHashtagTabShowsOnTheMainScreen() throws Exception {
        Intent intent = StandInLogin.login(server, "alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Counted before any change, so the new tab's index is this count.
        int before = main.binding.topTabLayout.getTabCount();

        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        // The settings hub fragment lives in hub_container; its tabs preference starts the tab
        // settings.
        SettingsFragment2 hub = (SettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.hub_container);
        hub.findPreference("tabPreferences").performClick();
        // Robolectric only records the started intent, so the tab settings activity is built from
        // it.
        Intent next = shadowOf(settings).getNextStartedActivity();
        TabPreferenceActivity tabs = Robolectric.buildActivity(TabPreferenceActivity.class, next).setup().get();

        tabs.findViewById(R.id.actionButton).performClick();
        RecyclerView menu = tabs.findViewById(R.id.addTabRecyclerView);
        // Zero measure specs mean unspecified size; the fixed 1000 by 2000 layout lets the
        // RecyclerView bind holders, whose last one is expected to be the hashtag row.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 2000);
        menu.findViewHolderForAdapterPosition(menu.getAdapter().getItemCount() - 1).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // OK is on only while the text is a hashtag (TextChangeListener kind 1).
        findEditText(dialog.getWindow().getDecorView()).setText("not a tag");
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        // Spaces around the word are accepted; the tab is stored as "kotlin" and shown as
        // "#kotlin".
        findEditText(dialog.getWindow().getDecorView()).setText(" kotlin ");
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Going back leaves the tab settings; idling the looper lets the main screen pick up the
        // changed tabs before its strip is counted.
        tabs.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before + 1, main.binding.topTabLayout.getTabCount());
        assertEquals("#kotlin", main.binding.topTabLayout.getTabAt(before).getContentDescription().toString());
        List<?> stored = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.tabPreferences;
        assertEquals(List.of("kotlin"), ((TabData) stored.get(stored.size() - 1)).arguments);
    }

    /** A tab dragged onto the next one's place (DragAndDropCallback's move) changes places in the stored tabs. */
    @Test
    public void aDraggedTabMovesInTheStoredTabs() throws Exception {
        StandInLogin.login(server, "alice");
        List<?> stored = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.tabPreferences;
        // The ids of the first two stored tabs, to compare after the swap.
        String first = ((TabData) stored.get(0)).id, second = ((TabData) stored.get(1)).id;
        TabPreferenceActivity tabs = Robolectric.buildActivity(TabPreferenceActivity.class).setup().get();
        RecyclerView list = tabs.findViewById(R.id.currentTabsRecyclerView);
        // Layout gives the list view holders at positions 0 and 1.
        Screens.layout(list);
        // ItemTouchHelper keeps its callback in a private field, so reflection is the only way to
        // reach it from the test.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        // Attaching an ItemTouchHelper adds it as an item decoration, so the list's first
        // decoration is taken to be that helper.
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(0));
        assertTrue(drag.isLongPressDragEnabled());

        // onMove is called directly instead of dragging by touch; true means the move was
        // accepted.
        assertTrue(drag.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1)));
        // Read again after the move so the check sees the account's stored tabs as they are now.
        stored = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.tabPreferences;
        assertEquals(List.of(second, first), List.of(((TabData) stored.get(0)).id, ((TabData) stored.get(1)).id));
    }

    /** The add menu's list row asks for one of the account's lists (ListLoadBlock fills the picker) and adds its tab. */
    @Test
    public void aPickedListIsAddedAsATab() throws Exception {
        unnamed.Account alice = StandInLogin.loginAs(server, "alice");
        // The list is created on the server first so the picker has one entry to load.
        String listId = Screens.idOf(Screens.request(server, alice, "POST", "/api/v1/lists", "title=Friends"));
        TabPreferenceActivity tabs = Robolectric.buildActivity(TabPreferenceActivity.class).setup().get();
        tabs.findViewById(R.id.actionButton).performClick();
        Screens.layout(tabs.getWindow().getDecorView());
        RecyclerView menu = tabs.findViewById(R.id.addTabRecyclerView);
        menu.findContainingItemView(Screens.find(menu, "List")).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The list picker loads later; wait until it holds exactly one entry.
        Screens.waitFor(() -> dialog.getListView().getAdapter().getCount() == 1);
        dialog.getListView().performItemClick(null, 0, 0);

        List<?> stored = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.tabPreferences;
        TabData added = (TabData) stored.get(stored.size() - 1);
        assertEquals("List", added.id);
        // A list tab stores the list's id followed by its title.
        assertEquals(List.of(listId, "Friends"), added.arguments);
    }

    /**
     * Depth-first in child order; returns the first EditText found, or null when the tree has
     * none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
