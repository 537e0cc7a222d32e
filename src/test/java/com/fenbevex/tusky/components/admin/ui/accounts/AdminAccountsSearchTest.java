/*
 * Checks that the admin accounts screen filters its rows by a typed name. The test signs in on a
 * fresh MastodonStandIn server and creates two accounts through the REST API. It approves each one
 * and opens the accounts screen from the hub. Once both rows show, it types a prefix into the
 * screen's text field and expects only the matching row to remain.
 */
package com.fenbevex.tusky.components.admin.ui.accounts;

import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.findEditText;
import static com.fenbevex.tusky.Screens.idOf;
import static com.fenbevex.tusky.Screens.openFromHub;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.StandInLogin;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;

/** The accounts screen's search field: a typed name lists the matching accounts. */
@RunWith(RobolectricTestRunner.class)
public class AdminAccountsSearchTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // A new server is started before each test and stopped in tearDown, so each test builds
        // its own accounts.
        server = MastodonStandIn.start(0);
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void typedNameListsMatchingAccounts() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        for (String name : new String[]{"gina", "carol"}) {
            request(server, alice, "POST", "/api/v1/accounts", "username=" + name + "&reason=hi");
            // The new account is looked up among pending accounts by its username, and its id is
            // read out of that response so the approve call can target it.
            String id = idOf(request(server, alice, "GET", "/api/v1/admin/accounts?pending=true&username=" + name, null));
            request(server, alice, "POST", "/api/v1/admin/accounts/" + id + "/approve", "");
        }

        AdminAccountsActivity screen = openFromHub(alice, "Accounts", AdminAccountsActivity.class);
        View root = screen.getWindow().getDecorView();
        // Both rows must be present before typing; otherwise carol's later absence could mean the
        // list never loaded rather than that it was filtered.
        waitFor(screen, () -> find(root, "gina") != null && find(root, "carol") != null);
        findEditText(root).setText("gin");
        // Advances the main looper by one second, so work the text change posts with a delay of up
        // to a second gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // "gin" is a prefix of gina but not of carol, so the gina row stays and the carol row
        // goes.
        waitFor(screen, () -> find(root, "carol") == null && find(root, "gina") != null);
    }
}
