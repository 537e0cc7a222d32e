package com.fenbevex.tusky.components.admin.ui.hub;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.idOf;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.shows;
import static com.fenbevex.tusky.Screens.waitFor;

import android.view.View;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.LoginActivity;
import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.admin.ui.reports.AdminReportsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.BadgeFactory;
import unnamed.NotificationsViewModel;

/**
 * Once the server refused the account's token, the hub's pull shows the row asking to authorise it again; signing in
 * again through that row drops the row on the hub's next load, whose rows open the server's data (on Mastodon and on
 * Pleroma). The account signed in on the other server, never refused, never shows the row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class ReauthorizeHubTest {
    private final List<MastodonStandIn> servers = new ArrayList<>();

    @After
    public void tearDown() {
        servers.forEach(MastodonStandIn::stop);
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void signingInAgainEndsTheRefusal() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        List<Account> accounts = new ArrayList<>();
        for (String software : List.of("mastodon", "pleroma")) {
            servers.add(MastodonStandIn.start(0, software));
            accounts.add(StandInLogin.loginAs(servers.get(servers.size() - 1), "alice"));
        }
        String loggedOut = RuntimeEnvironment.getApplication().getString(R.string.admin_closed_logged_out);
        String authorize = RuntimeEnvironment.getApplication().getString(R.string.admin_authorize_action);
        for (int i = 0; i < 2; i++) {
            MastodonStandIn server = servers.get(i);
            Account alice = accounts.get(i);
            request(server, alice, "POST", "/api/v1/reports", "account_id=" + alice.accountId + "&comment=spam");
            ActivityController<AdminActivity> hub = Robolectric.buildActivity(AdminActivity.class,
                    BadgeFactory.createIntent(RuntimeEnvironment.getApplication(), alice.id)).setup();
            View root = hub.get().getWindow().getDecorView();
            waitFor(root, () -> shows(root, "Reports") && shows(root, "1"));

            // The server ends the sign-in; pulls show the row asking to authorise the account again.
            request(server, alice, "DELETE", "/api/oauth_tokens/" + idOf(request(server, alice, "GET", "/api/oauth_tokens", null)), null);
            NotificationsViewModel model = (NotificationsViewModel) hub.get().viewModel.getValue();
            model.reload(true);
            waitFor(root, () -> shows(root, loggedOut));
            model.reload(true);
            waitFor(root, () -> shows(root, authorize));

            // The other account's hub, its token not refused, has no such row.
            Account second = accounts.get(1 - i);
            View other = Robolectric.buildActivity(AdminActivity.class,
                    BadgeFactory.createIntent(RuntimeEnvironment.getApplication(), second.id)).setup().get().getWindow().getDecorView();
            waitFor(other, () -> shows(other, second.getFullName()) && shows(other, "Reports"));
            assertFalse(shows(other, authorize));

            // The row opens the login screen for the account; once signed in again, the hub loads without the row.
            find(root, authorize).performClick();
            ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, shadowOf(hub.get()).getNextStartedActivity()).setup();
            hub.pause().stop();
            StandInLogin.login(login, server.address(), "alice");
            hub.restart().resume();
            waitFor(root, () -> !shows(root, authorize) && shows(root, "Reports") && shows(root, "1"));

            View row = find(root, "Reports");
            while (!row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            row.performClick();
            View reports = Robolectric.buildActivity(AdminReportsActivity.class, shadowOf(hub.get()).getNextStartedActivity())
                    .setup().get().getWindow().getDecorView();
            waitFor(reports, () -> shows(reports, "spam"));
        }
    }
}
