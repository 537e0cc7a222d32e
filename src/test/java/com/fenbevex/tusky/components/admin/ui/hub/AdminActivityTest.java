package com.fenbevex.tusky.components.admin.ui.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.waitFor;

import android.content.Intent;
import android.view.View;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountsActivity;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminSignUpsActivity;
import com.fenbevex.tusky.components.admin.ui.reports.AdminReportsActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Reflection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountHolder;
import unnamed.AccountManager;
import unnamed.AdminAccountStore;
import unnamed.AdminPermissions;
import unnamed.AdminConnection;
import unnamed.MastodonAdminApi;
import unnamed.ModerationPermission;
import unnamed.Role2;
import unnamed.ServerCapabilities;
import unnamed.ServerInfoRepository;
import unnamed.StatsRepository;

/**
 * The admin hub opens from the drawer's intent for the stand-in's owner and shows the count of
 * open reports; its reports row opens the reports list, which lists the report (whose pane shows a change another
 * screen made to it; and, once a report changed,
 * loads again when it shows next), and its sign-ups
 * row the sign-ups list, which lists the account waiting for approval and approves it. The account store is given the account's Mastodon admin client and the owner's
 * role directly (DrawerMenuTest goes through the client cache and the stored roles). The screen is
 * the 1080x1920 the wait loops lay the windows out at: at another width the list screens' pane
 * layout would switch between one and two panes at every pass, and each switch reloads the list.
 * The accounts list's state chip picked lists the server's accounts in that state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class AdminActivityTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
        // The manifest's androidx.startup initializers (EmojiCompat for the header's name), as the system runs them.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void hubShowsOpenReports() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        post(alice, "/api/v1/reports", "account_id=" + alice.accountId + "&comment=spam");
        post(alice, "/api/v1/accounts", "username=bob&reason=I+moderate+elsewhere");

        AccountHolder client = new MastodonAdminApi(new AdminConnection(alice, ServerCapabilities.UNKNOWN,
                KoinJavaComponent.get(Retrofit.class), new Gson()));
        AdminPermissions owner = new AdminPermissions(Role2.ADMIN, "Owner", Set.of(ModerationPermission.MANAGE_REPORTS,
                ModerationPermission.VIEW_USERS, ModerationPermission.APPROVE_USERS));
        AdminAccountStore store = new AdminAccountStore(KoinJavaComponent.get(AccountManager.class),
                KoinJavaComponent.get(ServerInfoRepository.class), (account, capabilities) -> client, account -> owner);
        Module module = new Module();
        module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(StatsRepository.class), null, (scope, params) -> store, Kind.Singleton, new ArrayList(), null)));
        GlobalContext.INSTANCE.get().loadModules(List.of(module), true, false);

        Intent hub = unnamed.BadgeFactory.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), alice.id);
        AdminActivity screen = Robolectric.buildActivity(AdminActivity.class, hub).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(root, () -> shows(root, "Reports") && shows(root, "1"));
        assertTrue(shows(root, "Reports") && shows(root, "1"));

        // The hub's reports row opens the reports list, which lists the open report.
        View row = find(root, "Reports");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent section = shadowOf(screen).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<AdminReportsActivity> reports =
                Robolectric.buildActivity(AdminReportsActivity.class, section).setup();
        View list = reports.get().getWindow().getDecorView();
        waitFor(list, () -> shows(list, "spam"));
        assertTrue(shows(list, "spam"));

        // Once a report changed (the report pane publishes it), the list loads again when it shows next.
        unnamed.AdminReport report = (unnamed.AdminReport) reports.get().reportAdapter.snapshot().getItems().get(0);
        // The report's row opens its pane, which shows the change another screen made to the report.
        View reportRow = find(list, "spam");
        while (!reportRow.hasOnClickListeners()) {
            reportRow = (View) reportRow.getParent();
        }
        reportRow.performClick();
        Intent opened = shadowOf(reports.get()).getNextStartedActivity();
        androidx.fragment.app.FragmentActivity paneScreen = Robolectric.buildActivity(
                Class.forName(opened.getComponent().getClassName()).asSubclass(androidx.fragment.app.FragmentActivity.class), opened).setup().get();
        unnamed.AdminReportViewModel pane = paneOf(paneScreen.getSupportFragmentManager()).getViewModel();
        waitFor(paneScreen, () -> ((unnamed.ReportsState) pane.getMutableState().getValue()).getReport() != null);
        unnamed.AdminReport resolved = unnamed.AdminReport.copy(report, report.target, null, null, null, null, null, 2096893);
        ((unnamed.ReportRepository) KoinJavaComponent.get(unnamed.ReportRepository.class)).getChanges().tryEmit(new unnamed.ReportChanged(alice.id, resolved));
        waitFor(paneScreen, () -> ((unnamed.ReportsState) pane.getMutableState().getValue()).getReport().state == unnamed.AdminReportState.RESOLVED);
        assertEquals(unnamed.AdminReportState.RESOLVED, ((unnamed.ReportsState) pane.getMutableState().getValue()).getReport().state);
        post(alice, "/api/v1/admin/reports/" + report.reportId + "/resolve", "");
        ((unnamed.ReportRepository) KoinJavaComponent.get(unnamed.ReportRepository.class)).getChanges().tryEmit(new unnamed.ReportChanged(alice.id, report));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        reports.stop().start();
        waitFor(list, () -> !shows(list, "spam"));
        assertFalse(shows(list, "spam"));

        // The hub's sign-ups row opens the sign-ups list, which lists the account waiting for approval.
        waitFor(root, () -> shows(root, "Sign ups"));
        View signUpsRow = find(root, "Sign ups");
        while (!signUpsRow.hasOnClickListeners()) {
            signUpsRow = (View) signUpsRow.getParent();
        }
        signUpsRow.performClick();
        section = shadowOf(screen).getNextStartedActivity();
        View signUps = Robolectric.buildActivity(AdminSignUpsActivity.class, section).setup().get().getWindow().getDecorView();
        String waiting = "bob@stand-in.invalid\nI moderate elsewhere";
        waitFor(signUps, () -> shows(signUps, waiting));
        assertTrue(shows(signUps, waiting));
        // The title counts the sign-ups waiting.
        waitFor(signUps, () -> shows(signUps, "Sign-ups (1)"));

        // Its approve button approves the sign-up on the server; the list then loads without it.
        find(signUps, "Approve").performClick();
        waitFor(signUps, () -> !shows(signUps, waiting));
        assertFalse(shows(signUps, waiting));
        waitFor(signUps, () -> shows(signUps, "Sign-ups (0)"));
    }

    @Test
    public void accountsStateChipListsPendingAccounts() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        post(alice, "/api/v1/accounts", "username=bob&reason=hi");

        View list = Robolectric.buildActivity(AdminAccountsActivity.class, unnamed.AdminIntentsKt.buildAdminIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), alice.id, unnamed.AdminSection2.ACCOUNTS, null))
                .setup().get().getWindow().getDecorView();
        // The active accounts at first: the owner, not the account waiting for approval.
        waitFor(list, () -> find(list, "@alice") != null && find(list, "Pending") != null);
        assertTrue(find(list, "@bob") == null);
        find(list, "Pending").performClick();
        waitFor(list, () -> find(list, "@bob") != null && find(list, "@alice") == null);
    }

    @Test
    public void signUpRejectAsksThenRejects() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        post(alice, "/api/v1/accounts", "username=bob&reason=hi");

        AdminSignUpsActivity activity = Robolectric.buildActivity(AdminSignUpsActivity.class, unnamed.AdminIntentsKt.buildAdminIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), alice.id, unnamed.AdminSection2.SIGN_UPS, null)).setup().get();
        View list = activity.getWindow().getDecorView();
        String waiting = "bob@stand-in.invalid\nhi";
        waitFor(list, () -> shows(list, waiting));
        // The decline the role may run is known once the screen's header has loaded.
        waitFor(list, () -> activity.getViewModel().getPendingAccount().getValue() != null);
        find(list, "Reject").performClick();
        waitFor(list, () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(list, () -> !shows(list, waiting));
        assertFalse(shows(list, waiting));
    }

    private static unnamed.AdminReportFragment paneOf(androidx.fragment.app.FragmentManager fragments) {
        for (androidx.fragment.app.Fragment fragment : fragments.getFragments()) {
            unnamed.AdminReportFragment pane = fragment instanceof unnamed.AdminReportFragment
                    ? (unnamed.AdminReportFragment) fragment : paneOf(fragment.getChildFragmentManager());
            if (pane != null) {
                return pane;
            }
        }
        return null;
    }

    private void post(Account account, String path, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Authorization", "Bearer " + account.accessToken);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        conn.getInputStream().readAllBytes();
        conn.disconnect();
    }

    private static boolean shows(View view, String text) {
        return find(view, text) != null;
    }
}
