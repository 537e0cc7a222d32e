/*
 * Starts a local test server for each test, logs accounts in on it, and takes
 * NotificationsViewModel2 from Koin while its listStateView flow is collected on the main
 * dispatcher. The first test has one account mention another, then checks that the mention row
 * lists the mentioning account and that the load state reaches ShownScreen. It also checks that
 * updateTopStatusId stores the row's id in preferences and as the server's marker. The second
 * shrinks the page limit, posts more mentions than one page holds, refreshes to expose a gap item
 * and loads that gap until every mention shows.
 */
package unnamed;

import static com.fenbevex.tusky.Screens.checked;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import com.fenbevex.tusky.Screens;
import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.entity.Notification;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import social.ree.chudsky.stubs.server.MastodonStandIn;

/**
 * The notifications list's view model, watched: it fetches the account's newest notifications into
 * the stored cache, lists them from there and saves the newest as the server's read marker.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsViewModel2Test {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void listsStoredMentionAndSavesReadMarker() throws Exception {
        // The mention is posted before the mentioned account logs in, so it already exists on the
        // server when that account's list first loads.
        Account bob = StandInLogin.loginAs(server, "bob");
        Screens.request(server, bob, "POST", "/api/v1/statuses", "status=hello%20%40alice");
        Account alice = StandInLogin.loginAs(server, "alice");

        NotificationsViewModel2 viewModel = KoinJavaComponent.get(NotificationsViewModel2.class);
        // The list's pages are collected while its state is watched.
        FlowKt.launchIn(viewModel.listStateView, CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()));

        // Waits instead of asserting at once, because fetching and storing run on the collected
        // flow in the background.
        waitFor(() -> mention(viewModel) != null);
        NotificationViewData row = mention(viewModel);
        assertEquals("bob", row.account.getLocalUsername());
        assertEquals(ShownScreen.INSTANCE, viewModel.loadState.getValue());
        // The pane marks the newest listed notification read once its rows show.
        viewModel.updateTopStatusId();
        // The local marker is read from the same Koin-provided preferences the view model writes.
        assertEquals(row.id, CoroutineUtilsKt.getLastReadNotificationId(KoinJavaComponent.get(android.content.SharedPreferences.class), alice));
        // The server's copy is polled because it is only checked after updateTopStatusId returns
        // and may arrive later.
        waitFor(checked(() -> Screens.request(server, alice, "GET", "/api/v1/markers?timeline[]=notifications", null)
                .contains("\"last_read_id\":\"" + row.id + "\"")));
    }

    /** More mentions than a page since the list was stored leave a gap; loading it lists the ones it hid. */
    @Test
    public void loadingAGapListsTheMissedMentions() throws Exception {
        Account bob = StandInLogin.loginAs(server, "bob");
        Screens.request(server, bob, "POST", "/api/v1/statuses", "status=first%20%40alice");
        Account alice = StandInLogin.loginAs(server, "alice");
        // A page limit of 5 is smaller than the 7 mentions posted next, so a refresh can't reach
        // back to the stored mention and leaves a gap.
        KoinJavaComponent.<android.content.SharedPreferences>get(android.content.SharedPreferences.class).edit().putInt("notificationsPageLimit", 5).commit();

        NotificationsViewModel2 viewModel = KoinJavaComponent.get(NotificationsViewModel2.class);
        FlowKt.launchIn(viewModel.listStateView, CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()));
        waitFor(() -> mentions(viewModel) == 1);
        for (int i = 0; i < 7; i++) Screens.request(server, bob, "POST", "/api/v1/statuses", "status=more%20%40alice%20" + i);
        NotificationsViewModel2.refreshWithFlags(viewModel, 0);
        waitFor(() -> gap(viewModel) != null);

        // Loading the gap by its id should fetch the hidden mentions; the wait ends only when all
        // 1 + 7 = 8 show and no gap item is left.
        viewModel.loadStatusContext(gap(viewModel).id);
        waitFor(() -> mentions(viewModel) == 8 && gap(viewModel) == null);
    }

    /**
     * Counts mention rows in the current page state; other item kinds, gap items among them, are
     * skipped.
     */
    private static int mentions(NotificationsViewModel2 viewModel) {
        int count = 0;
        for (Object item : ((ListPageState) viewModel.listStateView.getValue()).items) {
            if (item instanceof NotificationViewData && ((NotificationViewData) item).type == Notification.Type.MENTION) count++;
        }
        return count;
    }

    /**
     * Searches viewModel.items, not the page state, for the first gap item; returns null when
     * there is none.
     */
    private static NotificationGapItem gap(NotificationsViewModel2 viewModel) {
        for (Object item : viewModel.items) {
            if (item instanceof NotificationGapItem) return (NotificationGapItem) item;
        }
        return null;
    }

    /**
     * First mention row of the current page state, or null while none has been listed yet.
     */
    private static NotificationViewData mention(NotificationsViewModel2 viewModel) {
        for (Object item : ((ListPageState) viewModel.listStateView.getValue()).items) {
            if (item instanceof NotificationViewData && ((NotificationViewData) item).type == Notification.Type.MENTION) {
                return (NotificationViewData) item;
            }
        }
        return null;
    }
}
