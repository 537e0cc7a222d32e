/*
 * Exercises the scheduled-posts screen against a fresh MastodonStandIn server per test.
 * openWithScheduledPost signs alice in, schedules one post an hour ahead over raw HTTP, opens the
 * screen through the main drawer and waits until that one row is bound. The tests then act on the
 * row and check the results on the server, in the account's stored snapshot and in the list. call
 * sends authorized requests with the active account's token, both to change the server behind the
 * app's back and to read it afterwards. Asynchronous loads and deletes are awaited with waitFor.
 */
package com.fenbevex.tusky.components.scheduled;

import static com.fenbevex.tusky.Screens.checked;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.StandInLogin;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Instant;

import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.AccountManager;
import unnamed.CacheRepository;
import unnamed.FetchResult;
import unnamed.ScheduledStatus;
import unnamed.ScheduledTootAdapter;
import unnamed.SnapshotRepository;
import unnamed.StoredSnapshotKey;
import unnamed.TimeDatePickerDialog;

/**
 * A post scheduled on the server shows on the scheduled-posts screen the drawer opens (loaded by
 * ScheduledViewModel, rendered through ScheduledTootCoroutine); its delete button removes it from
 * the server and from the account's stored snapshot, and a delete the server refuses is told
 * (ScheduledTootCallback's kind 1).
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduledTootActivityTest {
    /**
     * Created in setUp and stopped in tearDown, so each test sees only its own scheduled posts.
     */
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
    public void scheduledPostIsListedAndDeleted() throws Exception {
        ScheduledTootActivity screen = openWithScheduledPost();
        RecyclerView list = screen.findViewById(R.id.scheduledTootList);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // The row shows the scheduled text, decoded from the form's "later+on".
        assertEquals("later on", ((TextView) row.itemView.findViewById(R.id.text)).getText().toString());
        // The account's stored scheduled snapshot (SnapshotRepository) holds the post until it is deleted.
        long accountId = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.id;
        SnapshotRepository snapshots = KoinJavaComponent.<CacheRepository>get(CacheRepository.class).getNotificationSync().getSnapshots();
        // The key pairs the name "scheduled" with the element type List<ScheduledStatus>, built
        // through TypeToken because the generic type cannot be written as a class literal.
        StoredSnapshotKey key = new StoredSnapshotKey("scheduled", TypeToken.getParameterized(List.class, ScheduledStatus.class).getType());
        // adapter$delegate is the backing field of a Kotlin delegated property; getValue returns
        // the adapter behind it.
        Object item = ((ScheduledTootAdapter) screen.adapter$delegate.getValue()).getItem(0);
        // runBlocking lets Java call the suspending updateSnapshot, passing the coroutine's
        // continuation c. The stored snapshot is seeded with the listed item, stamped one
        // millisecond in the past, so the delete has something to remove from the store.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> snapshots.updateSnapshot(accountId, key, List.of(item), System.currentTimeMillis() - 1, null, c));
        row.itemView.findViewById(R.id.delete).performClick();
        // The delete is asynchronous; the list empties once it has finished.
        waitFor(list, () -> list.getAdapter().getItemCount() == 0);
        assertTrue(server.scheduledTexts("alice").isEmpty());
        // After the delete the stored snapshot is an empty list rather than still holding the
        // post.
        assertEquals(List.of(), ((FetchResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> snapshots.loadStoredSnapshot(accountId, key, c))).value);
        // The view model's pager loads again after the delete: none left, the empty message shows.
        waitFor(list, () -> screen.findViewById(R.id.errorMessageView).getVisibility() == android.view.View.VISIBLE);
    }

    /** A delete the server refuses (the post is gone there already) tells so and turns the row's buttons back on. */
    @Test
    public void failedDeleteIsToldAndTheRowComesBackOn() throws Exception {
        ScheduledTootActivity screen = openWithScheduledPost();
        RecyclerView list = screen.findViewById(R.id.scheduledTootList);
        // Reads the listed post's server id from the adapter's first item.
        String id = ((ScheduledStatus) ((ScheduledTootAdapter) screen.adapter$delegate.getValue()).getItem(0)).getId();
        // Deleting it on the server first makes the app's own delete fail on the tap below.
        assertEquals(200, call("DELETE", "/api/v1/scheduled_statuses/" + id, null).getResponseCode());
        View delete = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete);
        delete.performClick();
        // Polls until some toast has appeared; the next line checks it is the scheduled-delete
        // error.
        waitFor(list, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.error_delete_scheduled_status), ShadowToast.getTextOfLatestToast());
        // The row may be rebound, so its holder is fetched again each time until its delete button
        // is enabled.
        waitFor(list, () -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).isEnabled());
        // The refused delete leaves the post listed.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** A row's reschedule picks a new day and time in its picker, which the server's scheduled post then has. */
    @Test
    public void rescheduleMovesThePost() throws Exception {
        ScheduledTootActivity screen = openWithScheduledPost();
        RecyclerView list = screen.findViewById(R.id.scheduledTootList);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reschedule).performClick();
        // Idling the main looper runs the pending fragment transaction, so the picker dialog
        // exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is the dialog fragment added under the tag "reschedule".
        AlertDialog picker = (AlertDialog) ((TimeDatePickerDialog) screen.getSupportFragmentManager().findFragmentByTag("reschedule")).requireDialog();
        Calendar later = Calendar.getInstance();
        // Two days ahead keeps the new time in the future. Calendar.MONTH is zero-based, as
        // DatePicker.updateDate expects, so it passes through unchanged.
        later.add(Calendar.DAY_OF_MONTH, 2);
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        TimePicker time = find(picker.getWindow().getDecorView(), TimePicker.class);
        time.setHour(10);
        time.setMinute(15);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The expected moment is the picked day at 10:15 local time. The calendar's seconds and
        // milliseconds still hold the current time.
        later.set(Calendar.HOUR_OF_DAY, 10);
        later.set(Calendar.MINUTE, 15);
        // Instant.toString is ISO-8601 in UTC. Its first 16 characters are date, hours and minutes
        // (for example "YYYY-MM-DDT10:15" when local time is UTC), which drops the leftover
        // seconds.
        String at = later.toInstant().toString().substring(0, 16);
        // Polls the server's scheduled list until its raw JSON contains the expected minute.
        // Reading the input stream is what sends the GET.
        waitFor(list, checked(() -> new String(call("GET", "/api/v1/scheduled_statuses", null).getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains(at)));
    }

    /**
     * Depth-first search, the view itself first, for the first view of the given type. Returns
     * null when the tree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Logs alice in, schedules a post on the server and opens the scheduled-posts screen from the drawer, listing it. */
    private ScheduledTootActivity openWithScheduledPost() throws Exception {
        // login returns the intent MainActivity is built from. The token that call uses is alice's
        // from here on.
        Intent mainIntent = StandInLogin.login(server, "alice");
        // scheduled_at is an ISO-8601 instant an hour ahead. getResponseCode sends the request and
        // waits for the answer.
        assertEquals(200, call("POST", "/api/v1/statuses", "status=later+on&scheduled_at=" + Instant.now().plusSeconds(3600)).getResponseCode());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        RecyclerView drawer = main.binding.mainDrawer.getRecyclerView();
        // Without a measure and layout the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        drawer.measure(0, 0);
        drawer.layout(0, 0, 1080, 4000);
        // Taps the drawer item with identifier 2; the assertion below shows it starts
        // ScheduledTootActivity.
        drawer.findViewHolderForAdapterPosition(main.binding.mainDrawer.getAdapter().getPosition(2L)).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ScheduledTootActivity.class.getName(), intent.getComponent().getClassName());

        ScheduledTootActivity screen = Robolectric.buildActivity(ScheduledTootActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.scheduledTootList);
        // Waits for both the single item and a bound holder, since the tests read the row's views
        // directly.
        waitFor(list, () -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        return screen;
    }

    /**
     * Returns the connection with the request not yet completed when there is no form. The
     * caller's getResponseCode or getInputStream sends it; writing a form opens the connection
     * earlier.
     */
    private HttpURLConnection call(String method, String path, String form) throws Exception {
        // Uses whichever account is active at the time of the call.
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + token);
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        return c;
    }
}
