/*
 * Drives the direct-conversation screen under Robolectric against a local server that is started
 * fresh for each test. Each test first calls aliceAndBob, which logs alice into the app and gets a
 * token for bob straight from the server's OAuth endpoints. It then posts bob's messages over
 * plain HTTP with request and builds the activity from UiFactory's conversation intent for alice's
 * account id. Checks read the adapter's current list, the binding's views and the server's JSON
 * through get, polling with waitFor because loads and sends finish after setup. setDown on the
 * server forces loads and sends to fail.
 */
package com.fenbevex.tusky.components.conversation.direct;

import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.LoginActivity;
import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.ViewThreadActivity;
import com.fenbevex.tusky.view.StoredContentBanner;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountManager;
import unnamed.ChatActionListener;
import unnamed.FailureReason;
import unnamed.UiFactory;

/**
 * Bob's direct message to alice opens as their conversation (the intent the conversation shortcut
 * makes); alice's reply is posted as a direct status that names bob and answers his message, and
 * a long press on his message opens its menu; a load that fails shows its error, or the stored
 * messages under the stored-content banner; scrolling up shows older stored messages.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectConversationActivityTest {
    /**
     * Sent unchanged in the app registration, the authorize query and the token exchange, so all
     * three requests carry the same redirect string.
     */
    private static final String REDIRECT = "social.ree.chudsky%3A%2F%2Foauth";
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // A new server per test keeps accounts and statuses from one test out of the next;
        // tearDown stops it.
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void replyIsSentDirectToTheOtherAccount() throws Exception {
        String bob = aliceAndBob();
        // Bob's token posts the message; the form body is already percent-encoded, names alice in
        // the text and sets direct visibility.
        String message = field(request("/api/v1/statuses", bob, "status=%40alice%20lunch%3F&visibility=direct"), "id");

        // After aliceAndBob only alice has logged in through the app, so the active account is
        // hers.
        long alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.id;
        DirectConversationActivity screen = Robolectric.buildActivity(DirectConversationActivity.class,
                UiFactory.directConversationIntent(RuntimeEnvironment.getApplication(), alice, List.of("bob"), "", message)).setup().get();
        ChatActionListener rows = screen.adapter;
        // The thread holds only bob's message, so a single row means the load has finished.
        waitFor(() -> rows.getCurrentList().size() == 1);
        assertEquals("bob", rows.getCurrentList().get(0).getAccount().getUsername());
        assertTrue(rows.getCurrentList().get(0).getContent().toString().contains("lunch?"));
        assertEquals("bob", screen.getBinding().title.getText().toString());
        // Opening the conversation reports its shortcut as used.
        assertEquals(List.of("conversation:" + alice + ":bob"), shadowOf(screen.getSystemService(ShortcutManager.class)).getReportedShortcutsUsed());

        screen.getBinding().messageInput.setText("yes, at noon");
        screen.getBinding().sendButton.performClick();
        // The info line tells the message is on its way, and hides once it is posted.
        TextView info = screen.getBinding().infoText;
        // This wait comes before the wait for the second row, because once the post completes the
        // info line is hidden and the sending state could no longer be seen.
        waitFor(() -> info.getVisibility() == View.VISIBLE && info.getText().toString().equals("Sending…"));
        waitFor(() -> rows.getCurrentList().size() == 2);
        assertEquals(View.GONE, info.getVisibility());
        // The reply is read back with bob's token from the context of bob's message; the first
        // descendant is the reply just sent.
        JsonObject reply = JsonParser.parseString(get("/api/v1/statuses/" + message + "/context", bob)).getAsJsonObject()
                .getAsJsonArray("descendants").get(0).getAsJsonObject();
        assertEquals("direct", reply.get("visibility").getAsString());
        assertEquals(message, reply.get("in_reply_to_id").getAsString());
        // Tags are stripped from the HTML content before matching; alice typed only the words, so
        // the leading mention of bob comes from the screen.
        assertTrue(reply.get("content").getAsString().replaceAll("<[^>]+>", "").contains("@bob yes, at noon"));
        // A successful send also clears the input.
        assertEquals("", screen.getBinding().messageInput.getText().toString());
    }

    /** A long press on bob's message opens its menu: the favourite reaches the server, the link is copied, the thread opens. */
    @Test
    public void messageMenuFavouritesCopiesAndOpens() throws Exception {
        // The token that aliceAndBob returns is bob's, and here it is used only to post the
        // message.
        String message = field(request("/api/v1/statuses", aliceAndBob(), "status=%40alice%20hi&visibility=direct"), "id");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        DirectConversationActivity screen = Robolectric.buildActivity(DirectConversationActivity.class,
                UiFactory.directConversationIntent(RuntimeEnvironment.getApplication(), alice.id, List.of("bob"), "", message)).setup().get();
        RecyclerView list = screen.getBinding().recyclerView;
        // The one row is bob's message, not the loading row that comes before it.
        waitFor(() -> { list.measure(0, 0); list.layout(0, 0, 1080, 1920); return list.getChildCount() == 1 && list.getChildAt(0).hasOnLongClickListeners(); });
        list.getChildAt(0).performLongClick();
        // Items are taken by position: 0 opens the thread, 1 favourites, 3 copies the link, so a
        // reordered menu changes what each index does.
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        assertEquals("Favourite", menu.getItem(1).getTitle().toString());
        // A menu item has no public click method, so the item's invoke method is called by
        // reflection.
        ReflectionHelpers.callInstanceMethod(menu.getItem(1), "invoke");
        // The lambda cannot throw checked exceptions, so an HTTP failure is wrapped; the
        // favourited flag is read as seen by alice's token.
        waitFor(() -> { try { return get("/api/v1/statuses/" + message, alice.accessToken).contains("\"favourited\":true"); } catch (Exception e) { throw new RuntimeException(e); } });
        ReflectionHelpers.callInstanceMethod(menu.getItem(3), "invoke");
        // The expected clipboard text is the url the server reports for the status.
        String url = JsonParser.parseString(get("/api/v1/statuses/" + message, alice.accessToken)).getAsJsonObject().get("url").getAsString();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ReflectionHelpers.callInstanceMethod(menu.getItem(0), "invoke");
        // Robolectric records started activities instead of launching them, so the thread screen
        // is read from the shadow's queue.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ViewThreadActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Opened while the server is down, the conversation shows the load's error, whose retry loads it
     * once the server is up; opened again while it is down, it shows the stored message under the
     * stored-content banner, whose retry loads the conversation again.
     */
    @Test
    public void failedLoadShowsTheErrorOrTheStoredMessages() throws Exception {
        String message = field(request("/api/v1/statuses", aliceAndBob(), "status=%40alice%20hi&visibility=direct"), "id");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        // Built once and reused, so the second screen opens the same conversation.
        Intent intent = UiFactory.directConversationIntent(RuntimeEnvironment.getApplication(), alice.id, List.of("bob"), "", message);
        server.setDown(true);
        DirectConversationActivity screen = Robolectric.buildActivity(DirectConversationActivity.class, intent).setup().get();
        View error = screen.getBinding().statusView;
        // On the first open nothing is stored yet, so the failure shows the full status view, not
        // the banner.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        server.setDown(false);
        error.findViewById(R.id.retryButton).performClick();
        waitFor(() -> screen.adapter.getCurrentList().size() == 1);
        assertEquals(View.GONE, error.getVisibility());

        server.setDown(true);
        // The successful load above stored bob's message, so this screen, failing again, shows it
        // from storage under the banner.
        DirectConversationActivity again = Robolectric.buildActivity(DirectConversationActivity.class, intent).setup().get();
        StoredContentBanner banner = again.getBinding().storedContentBanner;
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(message, again.adapter.getCurrentList().get(0).getId());
        // the stand-in's 503
        assertEquals(FailureReason.BAD_GATEWAY, banner.getState().reason);
        String shown = ((TextView) banner.findViewById(R.id.storedContentMessage)).getText().toString();
        // Only the start is matched against the string filled in with alice's domain; more text
        // may follow it.
        assertTrue(shown, shown.startsWith(again.getString(R.string.stored_content_unavailable, alice.domain)));
        server.setDown(false);
        banner.findViewById(R.id.storedContentRetry).performClick();
        // The banner hides once the retried load succeeds.
        waitFor(() -> banner.getVisibility() == View.GONE);
    }

    /** A thread of 41 messages shows its newest 40 (a window of the stored page); scrolled up to the oldest, the 41st shows too. */
    @Test
    public void scrollingUpShowsOlderMessages() throws Exception {
        String bob = aliceAndBob();
        String first = field(request("/api/v1/statuses", bob, "status=%40alice%200&visibility=direct"), "id");
        String last = first;
        // Each post replies to the previous one, giving a chain of 41 rooted at first: i=1 answers
        // first, and i=40 is the newest.
        for (int i = 1; i <= 40; i++) {
            last = field(request("/api/v1/statuses", bob, "status=%40alice%20" + i + "&visibility=direct&in_reply_to_id=" + last), "id");
        }
        long alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.id;
        DirectConversationActivity screen = Robolectric.buildActivity(DirectConversationActivity.class,
                UiFactory.directConversationIntent(RuntimeEnvironment.getApplication(), alice, List.of("bob"), "", first)).setup().get();
        RecyclerView list = screen.getBinding().recyclerView;
        // Only 40 of the 41 messages load at first.
        waitFor(() -> screen.adapter.getCurrentList().size() == 40);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The list is measured and laid out first so the scroll has rows to move through; a large
        // negative offset goes past the top and asks for older messages.
        list.scrollBy(0, -100_000);
        waitFor(() -> screen.adapter.getCurrentList().size() == 41);
        // Index 40, the last of 41, is the root, so the oldest message sits at the end of the
        // list.
        assertEquals(first, screen.adapter.getCurrentList().get(40).getId());
    }

    /** A reply the server does not take is told in a toast; a conversation opened at a status the server no longer has closes. */
    @Test
    public void failedSendIsToldAndAGoneStatusCloses() throws Exception {
        String message = field(request("/api/v1/statuses", aliceAndBob(), "status=%40alice%20hi&visibility=direct"), "id");
        long alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.id;
        DirectConversationActivity screen = Robolectric.buildActivity(DirectConversationActivity.class,
                UiFactory.directConversationIntent(RuntimeEnvironment.getApplication(), alice, List.of("bob"), "", message)).setup().get();
        waitFor(() -> screen.adapter.getCurrentList().size() == 1);
        // The server goes down only after the load, so the conversation shows and only the send
        // fails.
        server.setDown(true);
        screen.getBinding().messageInput.setText("yes");
        screen.getBinding().sendButton.performClick();
        // Any toast satisfies the wait; its text is not checked.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        server.setDown(false);

        DirectConversationActivity gone = Robolectric.buildActivity(DirectConversationActivity.class,
                UiFactory.directConversationIntent(RuntimeEnvironment.getApplication(), alice, List.of("bob"), "", "999999")).setup().get();
        // isFinishing turns true once the activity calls finish, which waitFor polls for.
        waitFor(gone::isFinishing);
    }

    /** Logs alice in in the app and bob at the server; gives bob's token. */
    private String aliceAndBob() throws Exception {
        // Logs alice in through the login screen, which makes her the app's active account.
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        // Registers an OAuth client, whose id and secret the token exchange needs.
        String app = request("/api/v1/apps", null, "client_name=t&scopes=read%20write&redirect_uris=" + REDIRECT);
        HttpURLConnection auth = (HttpURLConnection) new URL("http://" + server.address() + "/oauth/authorize?response_type=code&client_id="
                + field(app, "client_id") + "&redirect_uri=" + REDIRECT + "&scope=read%20write&username=bob").openConnection();
        // Redirects are not followed so the Location header, which carries the authorization code,
        // can be read; the username parameter picks bob.
        auth.setInstanceFollowRedirects(false);
        String location = auth.getHeaderField("Location");
        // indexOf plus 5 skips the five characters of code=, so a Location ending in ?code=abc
        // yields abc; anything after the code is kept too.
        return field(request("/oauth/token", null, "grant_type=authorization_code&code=" + location.substring(location.indexOf("code=") + 5)
                + "&client_id=" + field(app, "client_id") + "&client_secret=" + field(app, "client_secret") + "&redirect_uri=" + REDIRECT), "access_token");
    }

    /**
     * POSTs a form body, adding bearer auth only when a token is given, and returns the reply as
     * UTF-8. HttpURLConnection sends output with the form content type by default, and an error
     * status makes getInputStream throw, which fails the test.
     */
    private String request(String path, String token, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        if (token != null) conn.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Sends a GET with the given bearer token and returns the body as UTF-8.
     */
    private String get(String path, String token) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestProperty("Authorization", "Bearer " + token);
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String field(String json, String name) {
        // Reads one top-level field as a string; a missing field makes get return null and the
        // call throw.
        return JsonParser.parseString(json).getAsJsonObject().get(name).getAsString();
    }
}
