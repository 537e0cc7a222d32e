/*
 * Drives the admin rules screen under Robolectric against a server that each test starts and
 * stops. Every test follows the same order: log alice in, seed a rule with an HTTP request,
 * install an admin client and an ADMIN permission set holding MANAGE_RULES through useAdminStore,
 * and only then open the screen from the hub. It finishes by polling the decor view until the
 * rule's text appears. The tests differ in what they do after that first load: add a rule through
 * the screen's dialog and read it back from the server, add one behind the screen's back and fire
 * the list's refresh callback, or use the GoToSocial client and its own rules path.
 */
package com.fenbevex.tusky.components.admin.ui.server.rules;

import static org.junit.Assert.assertTrue;
import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.openFromHub;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.useAdminStore;
import static com.fenbevex.tusky.Screens.waitFor;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.StandInLogin;
import com.google.gson.Gson;

import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Retrofit;
import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountHolder;
import unnamed.AdminApiClient;
import unnamed.AdminConnection;
import unnamed.AdminPermissions;
import unnamed.ModerationPermission;
import unnamed.Role2;
import unnamed.SemanticVersion;
import unnamed.ServerCapabilities;
import unnamed.Software;

/**
 * The hub's rules row opens the rules screen, which lists a Pleroma server's rules through its admin
 * client and adds one there through the screen's dialog; a GoToSocial server's rules through the
 * GoToSocial client.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class AdminRulesTest {
    /**
     * Reassigned in every setUp, so no test sees another test's server; tearDown stops it.
     */
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // A new server per test, so rules seeded by one test are held by a server that is stopped
        // before the next test begins.
        server = MastodonStandIn.start(0);
        // Runs the androidx.startup provider under the app's authority by hand, so the app's
        // initializers have run before any activity is built in the test.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void listsAndAddsRules() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // Seeds one rule before the screen exists, so the screen's first load has to fetch it; the
        // form body sends the text with a priority of 0.
        request(server, alice, "POST", "/api/v1/pleroma/admin/rules", "text=Be kind&priority=0");

        // Pleroma 2.7.0 capabilities; the remaining capability arguments are left null or false.
        ServerCapabilities pleroma = new ServerCapabilities(Software.PLEROMA, new SemanticVersion(2, 7, 0), null, null, false, null);
        // The client's connection combines alice's account, those capabilities, the Retrofit
        // instance registered in Koin and a plain Gson.
        AccountHolder client = new AdminApiClient(new AdminConnection(alice, pleroma, KoinJavaComponent.get(Retrofit.class), new Gson()));
        // An admin role with no title whose only permission is MANAGE_RULES.
        AdminPermissions admin = new AdminPermissions(Role2.ADMIN, null, Set.of(ModerationPermission.MANAGE_RULES));
        // Installed before openFromHub, so the client and permissions are in place when the screen
        // is opened.
        useAdminStore(client, admin);

        AdminRulesActivity screen = openFromHub(alice, "Rules", AdminRulesActivity.class);
        View root = screen.getWindow().getDecorView();
        // find returns null until a view shows the seeded text, so this wait ends only once the
        // fetched rule is rendered.
        waitFor(screen, () -> find(root, "Be kind") != null);

        // The add button opens a dialog; ShadowDialog.getLatestDialog returns the one just shown,
        // and its text field is filled before the positive button is pressed.
        root.findViewById(R.id.addButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.text)).setText("No spam");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The added rule has to appear in the list and also on the server, where the GET body is
        // searched for the rule's JSON text member.
        waitFor(screen, () -> find(root, "No spam") != null);
        assertTrue(request(server, alice, "GET", "/api/v1/pleroma/admin/rules", null).contains("\"text\":\"No spam\""));
    }

    @Test
    public void pullToRefreshShowsARuleAddedMeanwhile() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // Same seeding as the first test: one rule with priority 0.
        request(server, alice, "POST", "/api/v1/pleroma/admin/rules", "text=Be kind&priority=0");
        ServerCapabilities pleroma = new ServerCapabilities(Software.PLEROMA, new SemanticVersion(2, 7, 0), null, null, false, null);
        useAdminStore(new AdminApiClient(new AdminConnection(alice, pleroma, KoinJavaComponent.get(Retrofit.class), new Gson())),
                new AdminPermissions(Role2.ADMIN, null, Set.of(ModerationPermission.MANAGE_RULES)));
        AdminRulesActivity screen = openFromHub(alice, "Rules", AdminRulesActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> find(root, "Be kind") != null);

        // A second rule, priority 1, is added straight on the server after the screen has loaded,
        // so the screen only learns of it through a refresh.
        request(server, alice, "POST", "/api/v1/pleroma/admin/rules", "text=No spam&priority=1");
        // Calls the list layout's refresh callback directly, standing in for the swipe gesture,
        // which is not simulated.
        screen.getBinding().listLayout.getOnRefresh().invoke();

        // Passes only if the refreshed list shows the rule added after the first load.
        waitFor(screen, () -> find(root, "No spam") != null);
    }

    @Test
    public void listsGoToSocialRules() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // GoToSocial's rules use a different admin path, and the form sends only the text.
        request(server, alice, "POST", "/api/v1/admin/instance/rules", "text=Be kind");
        // GoToSocial 0.17.0 capabilities go with the GoToSocial admin client in place of the
        // Pleroma client used by the other tests.
        ServerCapabilities gts = new ServerCapabilities(Software.GOTOSOCIAL, new SemanticVersion(0, 17, 0), null, null, false, null);
        useAdminStore(new unnamed.GoToSocialAdminClient(new AdminConnection(alice, gts, KoinJavaComponent.get(Retrofit.class), new Gson())),
                new AdminPermissions(Role2.ADMIN, null, Set.of(ModerationPermission.MANAGE_RULES)));
        AdminRulesActivity screen = openFromHub(alice, "Rules", AdminRulesActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> find(root, "Be kind") != null);
    }
}
