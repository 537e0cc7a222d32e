/*
 * Logs alice in, registers an OAuth app on the server and runs the authorization-code flow for 41
 * accounts, user0 to user40. Each of them opens a chat with alice and sends one message. With
 * alice's tabs set to Home and Chats, it opens the main screen on the Chats tab and waits for the
 * first page of 40 chats. It then scrolls past the end and waits for the 41st. user0 wrote first,
 * and the test expects its chat last, at index 40.
 */
package com.fenbevex.tusky;

import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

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

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountManager;
import unnamed.ChatNotificationData;
import unnamed.DirectMessagesFragment;
import unnamed.SliderTabHelpers;

/** The Chats tab shows a page of 40 chats; scrolled to its end, it adds the next page (the oldest chat). */
@RunWith(RobolectricTestRunner.class)
public class ChatsNextPageTest {
    /**
     * Already percent-encoded, so it goes into query strings and form bodies as it is.
     */
    private static final String REDIRECT = "social.ree.chudsky%3A%2F%2Foauth";
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
        Snackbars.settle();
    }

    @Test
    public void scrollingToTheEndLoadsTheNextChats() throws Exception {
        AccountManager accounts = KoinJavaComponent.get(AccountManager.class);
        Intent main = StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = accounts.activeAccount;
        // The reply holds the app's client_id and client_secret, which each authorization and
        // token request below reuses.
        String app = request("/api/v1/apps", null, "client_name=t&scopes=read%20write&redirect_uris=" + REDIRECT);
        // 41 accounts: one more than the first page of 40, so exactly one chat is left for the
        // next page.
        for (int i = 0; i < 41; i++) {
            HttpURLConnection auth = (HttpURLConnection) new URL("http://" + server.address() + "/oauth/authorize?response_type=code&client_id="
                    + field(app, "client_id") + "&redirect_uri=" + REDIRECT + "&scope=read%20write&username=user" + i).openConnection();
            // Redirects are not followed, so the Location header with the authorization code can
            // be read; the code is everything after "code=".
            auth.setInstanceFollowRedirects(false);
            String location = auth.getHeaderField("Location");
            // Trades the code for that user's access_token.
            String token = field(request("/oauth/token", null, "grant_type=authorization_code&code=" + location.substring(location.indexOf("code=") + 5)
                    + "&client_id=" + field(app, "client_id") + "&client_secret=" + field(app, "client_secret") + "&redirect_uri=" + REDIRECT), "access_token");
            // Opens this user's chat with alice and keeps its id for the message.
            String chat = field(request("/api/v1/pleroma/chats/by-account-id/" + alice.accountId, token, ""), "id");
            request("/api/v1/pleroma/chats/" + chat + "/messages", token, "content=hi");
            // A short pause between users, so each chat's last message gets a later time than the
            // one before.
            Thread.sleep(2);
        }
        // Chats becomes the second tab, page index 1 of the view pager.
        alice.tabPreferences = List.of(SliderTabHelpers.createTab("Home", List.of()), SliderTabHelpers.createTab("Chats", List.of()));
        accounts.saveAccount(alice);

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        screen.binding.viewPager.setCurrentItem(1, false);
        DirectMessagesFragment[] chats = new DirectMessagesFragment[1];
        // A one-element array, because the lambda can't assign a local variable.
        waitFor(screen, () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof DirectMessagesFragment && f.getView() != null) chats[0] = (DirectMessagesFragment) f;
            }
            return chats[0] != null && chats[0].getBinding().recyclerView.getChildCount() > 0;
        });
        assertEquals(40, chats[0].conversations.items.size());

        // Scrolls far past any content, so the list reaches its end and asks for the next page.
        chats[0].getBinding().recyclerView.scrollBy(0, 100_000);
        // Waits for both the fragment's items and the adapter's count, so that the test reads
        // neither before the new page arrives.
        waitFor(screen, () -> chats[0].conversations.items.size() == 41 && chats[0].getAdapter().getItemCount() == 41);
        assertEquals("user0", ((ChatNotificationData) chats[0].conversations.items.get(40)).getAccount().getUsername());
        assertEquals(41, chats[0].getAdapter().getItemCount());
    }

    private String request(String path, String token, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        // A null token skips the Authorization header, for app registration and the token
        // exchange.
        if (token != null) conn.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String field(String json, String name) {
        return JsonParser.parseString(json).getAsJsonObject().get(name).getAsString();
    }
}
