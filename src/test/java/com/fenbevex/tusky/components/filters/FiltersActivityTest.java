/*
 * Checks the filters screen against a local server, reaching it the way a user does.
 * openFromDrawer logs in as alice, taps the drawer's filters entry, picks the notifications
 * context in the chooser, keeps the resulting intent in filtersIntent, and builds FiltersActivity
 * from it. Tests then add, remove or edit filters through the screen's dialogs, often after
 * creating or deleting filters directly with request, and compare the list with what the server
 * stores. One test runs NotificationWorker by hand to see a filter applied to a system
 * notification. Dialogs are read with ShadowDialog after the main looper is idled.
 */
package com.fenbevex.tusky.components.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.field;
import static com.fenbevex.tusky.Screens.waitFor;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.work.Data;
import androidx.work.DefaultWorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.fenbevex.tusky.FiltersActivity;
import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.notifications.NotificationWorker;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountManager;

/**
 * The drawer's filters entry asks for a context and opens its filters; a filter added there is
 * stored on the server, listed, and applied where the app applies filters (the text of a
 * notification's system notification).
 */
@RunWith(RobolectricTestRunner.class)
public class FiltersActivityTest {
    /**
     * The redirect URI registered for the second app; the authorize and token requests in token()
     * must send the same value.
     */
    private static final String REDIRECT = "social.ree.chudsky://oauth";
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
    public void filterAddedOnTheScreenIsStoredListedAndApplied() throws Exception {
        FiltersActivity filters = openFromDrawer();
        RecyclerView rows = filters.findViewById(R.id.recyclerView);
        addFilter(filters, "secret");
        // The filter is created on the server first, and its row appears once the reply arrives.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("secret", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textView)).getText().toString());

        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        String stored = request("GET", "/api/v1/filters", alice.accessToken, null);
        // The stored JSON must show the phrase, the single notifications context chosen in the
        // drawer, and whole_word true, the checkbox default that addFilter asserts.
        assertTrue(stored, stored.contains("\"phrase\":\"secret\",\"context\":[\"notifications\"],\"whole_word\":true"));

        // Bob mentions alice with the phrase: her system notification shows the filter's warning.
        String app = request("POST", "/api/v1/apps", null, "client_name=Other&scopes=read%20write&redirect_uris=" + URLEncoder.encode(REDIRECT, "UTF-8"));
        // Bob posts with a token from the second app, mentioning alice with the filtered phrase,
        // which gives her a notification to filter.
        request("POST", "/api/v1/statuses", token(app, "bob"), "status=" + URLEncoder.encode("@alice the secret plan", "UTF-8"));
        Context context = RuntimeEnvironment.getApplication();
        // The direct executor runs each task on the calling thread, so the worker's work completes
        // inside runBlocking.
        Executor direct = Runnable::run;
        // The worker input names alice's account id and a push generation of 1.
        Data input = new Data.Builder().putLong("pushedAccountId", alice.id).putLong("pushGeneration", 1L).build();
        // With no WorkManager to schedule the work, the parameters are built by hand: no tags, run
        // attempt 0, the direct executor, and no progress or foreground updater.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, direct, EmptyCoroutineContext.INSTANCE,
                new WorkManagerTaskExecutor(direct), DefaultWorkerFactory.INSTANCE, null, null);
        // The default factory creates NotificationWorker by class name with these parameters.
        NotificationWorker worker = (NotificationWorker) DefaultWorkerFactory.INSTANCE.createWorkerWithDefaultFallback(
                context, NotificationWorker.class.getName(), params);
        // doWork is a suspending function; runBlocking drives it to completion before the
        // notifications are read.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> worker.doWork(c));
        // The first posted notification must show the filter's warning in place of the post's
        // text.
        Notification shown = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Filtered: secret", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    @Test
    public void aPullLoadsTheFiltersAgainAndStopsItsSpinner() throws Exception {
        FiltersActivity filters = openFromDrawer();
        RecyclerView rows = filters.findViewById(R.id.recyclerView);
        // Waiting for the first load to finish means the later refresh is the only load still to
        // come.
        waitFor(() -> filters.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        // The filter is created behind the screen's back, so only a reload can list it.
        request("POST", "/api/v1/filters", alice.accessToken, "phrase=later&context[]=notifications&whole_word=true");
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = filters.findViewById(R.id.swipeRefreshLayout);
        // The spinner is set showing, as a pull would leave it, so the last check proves the
        // reload turns it off.
        swipe.setRefreshing(true);
        // SwipeRefreshLayout has no public getter for its listener, so reflection reads the
        // private mListener field and the test calls onRefresh itself.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(false, swipe.isRefreshing());
    }

    @Test
    public void filterTheServerRefusesIsNotListed() throws Exception {
        FiltersActivity filters = openFromDrawer();
        RecyclerView rows = filters.findViewById(R.id.recyclerView);
        // A phrase of one space; the server refuses it, and the toast quotes the phrase.
        addFilter(filters, " ");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error creating filter ' '", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows.getAdapter().getItemCount());
        // With no filters listed, the message view is shown.
        assertEquals(View.VISIBLE, filters.findViewById(R.id.messageView).getVisibility());
    }

    @Test
    public void removingAFilterOfSeveralContextsKeepsItsOtherContexts() throws Exception {
        openFromDrawer();
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        // The filter covers both home and notifications, while the screen shows notifications.
        request("POST", "/api/v1/filters", alice.accessToken, "phrase=spoiler&context[]=home&context[]=notifications&whole_word=true");
        // A second FiltersActivity is built from the saved intent so that it loads after the
        // filter exists; openFromDrawer must run first to set filtersIntent.
        FiltersActivity filters = Robolectric.buildActivity(FiltersActivity.class, filtersIntent).setup().get();
        RecyclerView rows = filters.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        remove(rows, 0);

        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        String stored = request("GET", "/api/v1/filters", alice.accessToken, null);
        // Removing the filter from the notifications screen updates it to keep home only, instead
        // of deleting it.
        assertTrue(stored, stored.contains("\"phrase\":\"spoiler\",\"context\":[\"home\"]"));
    }

    @Test
    public void removingAFilterOfThisContextAloneDeletesItAndDropsOneTheServerNoLongerHas() throws Exception {
        openFromDrawer();
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        request("POST", "/api/v1/filters", alice.accessToken, "phrase=spoiler&context[]=notifications&whole_word=true");
        // The response body carries the filter's id, which is used to delete it on the server
        // below.
        String gone = request("POST", "/api/v1/filters", alice.accessToken, "phrase=gone&context[]=notifications&whole_word=true");
        FiltersActivity filters = Robolectric.buildActivity(FiltersActivity.class, filtersIntent).setup().get();
        RecyclerView rows = filters.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The filter is deleted on the server after the screen has listed it, so the screen still
        // shows two rows.
        request("DELETE", "/api/v1/filters/" + field(gone, "id"), alice.accessToken, null);
        // The row at position 1 is removed while the server may already lack its filter; the list
        // still drops it, and the final check expects no toast.
        remove(rows, 1);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        remove(rows, 0);

        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        // The server holds no filters, and neither removal raised an error toast.
        assertEquals("[]", request("GET", "/api/v1/filters", alice.accessToken, null));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFilterOfSeveralContextsTheServerNoLongerHasStaysListedWithAToast() throws Exception {
        openFromDrawer();
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        // With two contexts, removing this filter means an update, which fails once the server no
        // longer has it.
        String gone = request("POST", "/api/v1/filters", alice.accessToken, "phrase=gone&context[]=home&context[]=notifications&whole_word=true");
        FiltersActivity filters = Robolectric.buildActivity(FiltersActivity.class, filtersIntent).setup().get();
        RecyclerView rows = filters.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        request("DELETE", "/api/v1/filters/" + field(gone, "id"), alice.accessToken, null);
        // The update fails, so the row stays listed and a toast names the filter.
        remove(rows, 0);

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error updating filter 'gone'", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void rowEditChangesTheFiltersPhrase() throws Exception {
        openFromDrawer();
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        request("POST", "/api/v1/filters", alice.accessToken, "phrase=spoiler&context[]=notifications&whole_word=true");
        FiltersActivity filters = Robolectric.buildActivity(FiltersActivity.class, filtersIntent).setup().get();
        RecyclerView rows = filters.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Tapping the row opens a dialog whose neutral button leads to the edit dialog; each idle
        // lets the next dialog show.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText phrase = edit.findViewById(R.id.phraseEditText);
        // The edit dialog is prefilled with the current phrase.
        assertEquals("spoiler", phrase.getText().toString());
        phrase.setText("spoilers");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The wait reads the activity's filter list rather than the row view.
        waitFor(() -> "spoilers".equals(filters.getFilters().get(0).getPhrase()));
        assertTrue(request("GET", "/api/v1/filters", alice.accessToken, null).contains("\"phrase\":\"spoilers\""));
    }

    /** Taps the row at position and confirms its removal. */
    private static void remove(RecyclerView rows, int position) {
        // Layout is needed before a holder exists at the position.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Set by openFromDrawer; tests that build a second FiltersActivity reuse it.
     */
    private Intent filtersIntent;

    private FiltersActivity openFromDrawer() throws Exception {
        Intent mainIntent = StandInLogin.login(server, "alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        RecyclerView drawer = main.binding.mainDrawer.getRecyclerView();
        drawer.measure(0, 0);
        drawer.layout(0, 0, 1080, 4000);
        // Drawer item identifier 6 opens the context chooser; idling the looper lets that dialog
        // show.
        drawer.findViewHolderForAdapterPosition(main.binding.mainDrawer.getAdapter().getPosition(6L)).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The context chooser: Notifications is the second context.
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // A null view is passed, with position and id both 1.
        chooser.getListView().performItemClick(null, 1, 1);
        // The chosen context arrives as the FILTER_CONTEXT extra "notifications", as asserted
        // below.
        filtersIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(FiltersActivity.class.getName(), filtersIntent.getComponent().getClassName());
        assertEquals("notifications", filtersIntent.getStringExtra(FiltersActivity.FILTER_CONTEXT));
        FiltersActivity filters = Robolectric.buildActivity(FiltersActivity.class, filtersIntent).setup().get();
        // A hidden progress bar means the first load has finished.
        waitFor(() -> filters.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return filters;
    }

    private static void addFilter(FiltersActivity filters, String phrase) {
        // The add button opens the phrase dialog, which shows after the looper idles.
        filters.findViewById(R.id.addButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.phraseEditText)).setText(phrase);
        // The whole-word checkbox starts checked, a default the stored-filter check relies on.
        assertTrue(((CheckBox) dialog.findViewById(R.id.wholeWordCheckBox)).isChecked());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Gets a token for username through the server's OAuth code flow: authorize without following
     * the redirect, take the code from Location (for example "…?code=abc" gives "abc"), then
     * exchange it at /oauth/token.
     */
    private String token(String app, String username) throws Exception {
        String clientId = field(app, "client_id");
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + "/oauth/authorize?response_type=code&client_id="
                + clientId + "&redirect_uri=" + URLEncoder.encode(REDIRECT, "UTF-8") + "&scope=read%20write&username=" + username).openConnection();
        // With redirects not followed, the Location header stays readable; the redirect's scheme
        // is not HTTP.
        conn.setInstanceFollowRedirects(false);
        String location = conn.getHeaderField("Location");
        conn.disconnect();
        // Adding 5 skips past "code=", and everything after it is taken as the code, so the code
        // must be the last parameter.
        String code = location.substring(location.indexOf("code=") + 5);
        return field(request("POST", "/oauth/token", null, "grant_type=authorization_code&code=" + code + "&client_id=" + clientId
                + "&client_secret=" + field(app, "client_secret") + "&redirect_uri=" + URLEncoder.encode(REDIRECT, "UTF-8")), "access_token");
    }

    /**
     * A null token sends no Authorization header, and a null form sends no body; any status other
     * than 200 fails the test before the body is read.
     */
    private String request(String method, String path, String token, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestMethod(method);
        if (token != null) conn.setRequestProperty("Authorization", "Bearer " + token);
        if (form != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(200, conn.getResponseCode());
        String body = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        conn.disconnect();
        return body;
    }
}
