package com.fenbevex.tusky.components.admin.ui.federation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.findEditText;
import static com.fenbevex.tusky.Screens.openFromHub;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.useAdminStore;
import static com.fenbevex.tusky.Screens.waitFor;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.StandInLogin;
import com.google.gson.Gson;

import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Retrofit;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountHolder;
import unnamed.AdminConnection;
import unnamed.AdminPermissions;
import unnamed.AdminRowAction;
import unnamed.AdminRowItem;
import unnamed.CertificateEntry;
import unnamed.DomainAllow;
import unnamed.MastodonAdminApi;
import unnamed.ModerationPermission;
import unnamed.Role2;
import unnamed.ServerCapabilities;

/**
 * The hub's federation row opens the federation section, which lists the stand-in's domain block
 * through the Mastodon admin client (the allowed tab hides it); its lift action removes the block on the server,
 * and an allowed domain's disallow, once confirmed, takes it off the server's allow list.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminFederationTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
        com.fenbevex.tusky.Snackbars.reset();
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void listsAndLiftsDomainBlock() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        request(server, alice, "POST", "/api/v1/admin/domain_blocks", "domain=spam.example&severity=suspend");
        request(server, alice, "POST", "/api/v1/admin/domain_allows", "domain=friendly.example");

        AccountHolder client = new MastodonAdminApi(new AdminConnection(alice, ServerCapabilities.UNKNOWN,
                KoinJavaComponent.get(Retrofit.class), new Gson()));
        AdminPermissions owner = new AdminPermissions(Role2.ADMIN, "Owner", Set.of(ModerationPermission.MANAGE_FEDERATION));
        useAdminStore(client, owner);

        AdminFederationActivity screen = openFromHub(alice, "Federation", AdminFederationActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> find(root, "spam.\u200Bexample") != null && !screen.restrictionActions(
                (CertificateEntry) ((AdminRowItem) screen.restrictionsAdapter.getCurrentList().get(0)).item).isEmpty());

        // The restricted row shows the domain broken after its dots (FederationCallbacks).
        // The allowed tab, kept as the view model's saved tab, shows its own list in place of the restrictions.
        screen.getBinding().tabLayout.getTabAt(1).select();
        waitFor(screen, () -> screen.restrictedList.getVisibility() == View.GONE && screen.allowedList.getVisibility() == View.VISIBLE);
        screen.getBinding().tabLayout.getTabAt(0).select();
        waitFor(screen, () -> screen.restrictedList.getVisibility() == View.VISIBLE);

        List actions = screen.restrictionActions((CertificateEntry) ((AdminRowItem) screen.restrictionsAdapter.getCurrentList().get(0)).item);
        // Edit, then lift.
        ((AdminRowAction) actions.get(1)).run.invoke();
        waitFor(screen, () -> screen.restrictionsAdapter.getItemCount() == 0);
        assertEquals("[]", request(server, alice, "GET", "/api/v1/admin/domain_blocks", null));

        // An allow's disallow (the first commit's FederationActionProvider) asks first; confirmed, it
        // takes the domain off the server's allow list.
        waitFor(screen, () -> screen.allowsAdapter.getItemCount() == 1);
        List allowActions = screen.allowActions((DomainAllow) ((AdminRowItem) screen.allowsAdapter.getCurrentList().get(0)).item);
        ((AdminRowAction) allowActions.get(0)).run.invoke();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation words it for the server's API family (Mastodon here).
        assertEquals(screen.getString(social.ree.chudsky.R.string.admin_federation_disallow_purges, "friendly.example"),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(screen, () -> screen.allowsAdapter.getItemCount() == 0);
        assertEquals("[]", request(server, alice, "GET", "/api/v1/admin/domain_allows", null));

        // The allowed tab's add (FederationActions' allow) puts the domain typed back on the list.
        screen.getBinding().tabLayout.getTabAt(1).select();
        screen.getBinding().actionButton.performClick();
        findEditText(screen.lookupDialog.getWindow().getDecorView()).setText("friendly.example");
        screen.lookupDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(screen, () -> screen.allowsAdapter.getItemCount() == 1);

        // The lookup item (FederationActions' kind 0) opens the domain typed in the instances section.
        screen.onOptionsItemSelected(new RoboMenuItem(social.ree.chudsky.R.id.admin_federation_menu_lookup));
        findEditText(screen.lookupDialog.getWindow().getDecorView()).setText("friendly.example");
        screen.lookupDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdminInstanceActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** A lifted restriction is told in a snackbar (the view model's events, FederationLoadLambda's kind 3). */
    @Test
    public void tellsLiftedDomain() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        request(server, alice, "POST", "/api/v1/admin/domain_blocks", "domain=spam.example&severity=silence");
        AccountHolder client = new MastodonAdminApi(new AdminConnection(alice, ServerCapabilities.UNKNOWN,
                KoinJavaComponent.get(Retrofit.class), new Gson()));
        useAdminStore(client, new AdminPermissions(Role2.ADMIN, "Owner", Set.of(ModerationPermission.MANAGE_FEDERATION)));

        AdminFederationActivity screen = openFromHub(alice, "Federation", AdminFederationActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> screen.restrictionsAdapter.getItemCount() == 1);
        screen.getViewModel().lift((CertificateEntry) ((AdminRowItem) screen.restrictionsAdapter.getCurrentList().get(0)).item);
        String told = screen.getString(social.ree.chudsky.R.string.admin_federation_lifted, unnamed.DomainFormatter.title("spam.example"));
        waitFor(screen, () -> screen.restrictionsAdapter.getItemCount() == 0 && find(root, told) != null);
    }
}
