package com.fenbevex.tusky.components.admin.ui.server.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.useAdminStore;
import static com.fenbevex.tusky.Screens.waitFor;

import android.view.View;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.admin.ui.hub.AdminActivity;
import com.google.android.material.card.MaterialCardView;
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

import retrofit2.Retrofit;
import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountHolder;
import unnamed.AdminConnection;
import unnamed.AdminPermissions;
import unnamed.MastodonAdminApi;
import unnamed.ModerationPermission;
import unnamed.Role2;
import unnamed.ServerCapabilities;

/**
 * The hub's dashboard row opens the dashboard, which shows the stand-in's measures (the new and
 * active users of the period, against the period before) and its languages dimension through the
 * Mastodon admin client; a period chip loads that period.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class AdminDashboardTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void showsServerMeasures() throws Exception {
        AdminDashboardActivity screen = openDashboard();
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> find(root, "New users") != null && find(root, "German") != null);

        // alice signed up today and is the server's one account.
        assertEquals("1", metricText(find(root, "New users"), R.id.value));
        assertEquals("1", metricText(find(root, "Active users"), R.id.value));
        // The period before had no new users, and as many active ones.
        assertEquals(screen.getString(R.string.admin_server_delta_from_zero), metricText(find(root, "New users"), R.id.delta));
        assertEquals(screen.getString(R.string.admin_server_delta_same), metricText(find(root, "Active users"), R.id.delta));
        // Each measure's trend over the period is drawn on its card, with room for it.
        View trend = metricView(find(root, "New users"), R.id.sparkline);
        assertTrue(trend.isShown() && trend.getHeight() > 0);
    }

    @Test
    public void periodChipLoadsThatPeriod() throws Exception {
        AdminDashboardActivity screen = openDashboard();
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> find(root, "New users") != null);
        String week = screen.getResources().getQuantityString(R.plurals.admin_server_dashboard_period, 7, 7);
        find(root, week).performClick();

        // The summary row names the days the shown measures cover, the week up to today.
        waitFor(screen, () -> !screen.getViewModel().t.getValue().loading && screen.getViewModel().t.getValue().data != null
                && screen.getViewModel().t.getValue().period.days == 7);
        unnamed.DashboardState state = screen.getViewModel().t.getValue();
        assertEquals(6, (state.end.getTime() - state.start.getTime()) / 86_400_000L);
        String range = android.text.format.DateUtils.formatDateRange(screen, state.start.getTime(), state.end.getTime() + 1L, 65556);
        String summary = screen.getResources().getQuantityString(R.plurals.admin_server_dashboard_summary, 7, 7, range);
        waitFor(screen, () -> find(root, summary) != null);
    }

    /** Signs alice in (with a status in German), then opens the dashboard from the hub's row. */
    private AdminDashboardActivity openDashboard() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        request(server, alice, "POST", "/api/v1/statuses", "status=Hallo&language=de");

        AccountHolder client = new MastodonAdminApi(new AdminConnection(alice, ServerCapabilities.UNKNOWN,
                KoinJavaComponent.get(Retrofit.class), new Gson()));
        AdminPermissions owner = new AdminPermissions(Role2.ADMIN, "Owner", Set.of(ModerationPermission.VIEW_DASHBOARD));
        useAdminStore(client, owner);

        AdminActivity hub = Robolectric.buildActivity(AdminActivity.class,
                unnamed.BadgeFactory.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), alice.id)).setup().get();
        View hubRoot = hub.getWindow().getDecorView();
        waitFor(hub, () -> find(hubRoot, "Dashboard") != null);
        View row = find(hubRoot, "Dashboard");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();

        return Robolectric.buildActivity(AdminDashboardActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
    }

    /** The text of the view [id] on the metric card whose label is given. */
    private static String metricText(View label, int id) {
        return ((TextView) metricView(label, id)).getText().toString();
    }

    /** The view [id] on the metric card whose label is given. */
    private static View metricView(View label, int id) {
        View card = label;
        while (!(card instanceof MaterialCardView)) {
            card = (View) card.getParent();
        }
        return card.findViewById(id);
    }
}
