/*
 * Follows one announcement from the server onto the announcements screen and back to the server.
 * The test logs alice in and keeps her token for the private call helper. It creates an
 * announcement through the Pleroma admin endpoint and reacts to it with tada. It then opens the
 * main activity, clicks a drawer entry looked up by its identifier, and builds the activity that
 * click recorded. After that it checks the row's text, the server's read mark for alice, the cache
 * record stored for her account, and that clicking the chip removes the reaction. Finally it stops
 * the server and refreshes to see the announcement kept under the banner.
 */
package com.fenbevex.tusky.components.announcements;

import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;
import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.db.AppDatabase;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.CompletableFuture;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.AccountManager;
import unnamed.CacheRecord;
import unnamed.DatabaseQuery2;

/**
 * The server's announcement shows on the screen the drawer opens (fetched and stored as the
 * account's snapshot) and is marked read there; its reaction chip takes the user's reaction back
 * on the server; once the server is gone it stays shown under the stored-content banner.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementsActivityTest {
    private MastodonStandIn server;
    /**
     * Set by the test after login and read by call for its bearer header, so call must not run
     * before it is set.
     */
    private String token;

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
    public void announcementIsShownReadAndUnreacted() throws Exception {
        Intent mainIntent = StandInLogin.login(server, "alice");
        // The active account's access token, from the AccountManager registered in Koin.
        token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        // The admin endpoint answers with JSON; its id names the announcement in the reaction,
        // read and reaction-removal checks.
        String id = new JSONObject(call("POST", "/api/v1/pleroma/admin/announcements", "content=Maintenance+tonight")).getString("id");
        // Reacts with tada as alice before the screen opens, so the announcement's first chip
        // starts out as her reaction.
        call("PUT", "/api/v1/announcements/" + id + "/reactions/tada", null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        RecyclerView drawer = main.binding.mainDrawer.getRecyclerView();
        // Measuring and laying out by hand with a 4000-pixel height makes the drawer bind its
        // rows, including lower ones; findViewHolderForAdapterPosition finds only bound rows.
        drawer.measure(0, 0);
        drawer.layout(0, 0, 1080, 4000);
        // The drawer adapter maps the identifier to a position, so the click does not depend on
        // where the entry sits.
        drawer.findViewHolderForAdapterPosition(main.binding.mainDrawer.getAdapter().getPosition(7L)).itemView.performClick();
        // Robolectric records the started activity instead of launching it; the recorded intent
        // must name the announcements screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AnnouncementsActivity.class.getName(), intent.getComponent().getClassName());

        AnnouncementsActivity screen = Robolectric.buildActivity(AnnouncementsActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.announcementsList);
        // Waits for both the one listed row and the server's record that alice has read the
        // announcement.
        waitFor(list, () -> list.getAdapter().getItemCount() == 1 && server.announcementReadBy(id, "alice"));
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Maintenance tonight", ((TextView) row.itemView.findViewById(R.id.text)).getText().toString().trim());
        // AnnouncementsFetcher stored what it fetched as the account's announcements snapshot.
        long accountId = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.id;
        // Room rejects blocking queries on the main thread by default, so the lookup runs on
        // another thread through supplyAsync while get blocks for its result. The DatabaseQuery2
        // is keyed by the account id and the announcements kind.
        CacheRecord stored = (CacheRecord) CompletableFuture.supplyAsync(() -> DBUtil.performBlocking(
                KoinJavaComponent.get(AppDatabase.class), true, false, new DatabaseQuery2(accountId, "announcements", (byte) 0))).get();
        assertTrue(stored.getData().contains("Maintenance tonight"));
        ((ViewGroup) row.itemView.findViewById(R.id.chipGroup)).getChildAt(0).performClick();
        // Passes once the server lists no tada reactions on the announcement.
        waitFor(list, () -> server.reactionsOn(id, "tada").isEmpty());
        // With the server gone, a refresh keeps the announcement shown under the stored-content banner.
        server.stop();
        // fetchFlow.refresh is called directly with true; with the server stopped, this fetch
        // cannot reach it.
        screen.getViewModel().fetchFlow.refresh(true);
        waitFor(list, () -> screen.getBinding().storedContentBanner.getVisibility() == View.VISIBLE);
        // The stored announcement is still the one listed row.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Sends one request with alice's token and an optional form body, then returns the body text.
     * It asserts a 200 status, so any other status fails the test at the calling line.
     */
    private String call(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + token);
        // Only a non-null form turns on output and writes a body; a null form sends the request
        // with no body.
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(200, c.getResponseCode());
        // With the \A delimiter, next returns the whole stream as one token; an empty body would
        // make next throw NoSuchElementException.
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
