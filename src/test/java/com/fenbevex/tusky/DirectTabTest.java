/*
 * Checks that the main screen's Direct tab lists alice's direct conversations newest first and
 * that tapping a row opens that conversation. Bob and carol log in first so that alice, logged in
 * last, is the active account. Alice then sends two direct statuses, the later one to carol. Her
 * tabs are set to Home and Direct, and the saved account is what MainActivity reads when it is
 * built. The test selects the Direct page and waits for the conversation pane's list to hold two
 * rows. It then checks their order and the intent a tap on the top row starts.
 */
package com.fenbevex.tusky;

import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountManager;
import unnamed.ConversationsPane;
import unnamed.SliderTabHelpers;

/** The main screen's Direct tab lists alice's conversations with bob and with carol, newest first; a row opens it. */
@RunWith(RobolectricTestRunner.class)
public class DirectTabTest {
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
    public void directTabListsConversationsAndOpensOne() throws Exception {
        // The same manager is read after the logins: its activeAccount is whichever account logged
        // in last.
        AccountManager accounts = KoinJavaComponent.get(AccountManager.class);
        StandInLogin.loginAs(server, "bob");
        StandInLogin.loginAs(server, "carol");
        Intent main = StandInLogin.login(server, "alice");
        Account alice = accounts.activeAccount;
        Screens.request(server, alice, "POST", "/api/v1/statuses", "status=%40bob%20lunch%3F&visibility=direct");
        // Only the id of the later post, the one to carol, is kept; the opened conversation must
        // carry it as its status id.
        String toCarol = Screens.idOf(Screens.request(server, alice, "POST", "/api/v1/statuses", "status=%40carol%20tea%3F&visibility=direct"));
        // Direct sits at index 1 so that the page switch below selects it. The account is saved
        // before MainActivity is built so the screen sees these tabs.
        alice.tabPreferences = List.of(SliderTabHelpers.createTab("Home", List.of()), SliderTabHelpers.createTab("Direct", List.of()));
        accounts.saveAccount(alice);

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The second argument turns off smooth scrolling, so the page changes at once.
        screen.binding.viewPager.setCurrentItem(1, false);
        // A one-element array lets the lambda below store the list, since a lambda can only
        // capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(screen, () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof ConversationsPane && f.getView() != null) list[0] = (RecyclerView) f.getView();
            }
            return list[0] != null && list[0].getChildCount() == 2;
        });
        // Row 0 is carol because alice wrote to her after bob, and the newest comes first.
        assertEquals("carol", ((TextView) ((android.view.ViewGroup) list[0].getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals("bob", ((TextView) ((android.view.ViewGroup) list[0].getChildAt(1)).getChildAt(0)).getText().toString());

        list[0].getChildAt(0).performClick();
        // Robolectric only records the started intent; no conversation screen is launched.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(DirectConversationActivity.class.getName(), started.getComponent().getClassName());
        assertArrayEquals(new String[]{"carol"}, started.getStringArrayExtra("people"));
        assertEquals(toCarol, started.getStringExtra("status_id"));
    }
}
