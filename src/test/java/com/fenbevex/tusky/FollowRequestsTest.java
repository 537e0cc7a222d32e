/*
 * Checks that a locked account's follow requests show in the account list reached from drawer item
 * 10, and that accepting one makes the follow. Bob logs in and his token is kept, then alice logs
 * in and stays active. Alice locks her account, so bob's follow becomes a pending request. The
 * test opens the list, waits for the single row and checks it shows @bob. It then accepts the
 * request and waits for the list to empty. Finally it checks with the server that bob is among
 * alice's followers and that no request is left.
 */
package com.fenbevex.tusky;

import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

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
import unnamed.AccountBlockHandler;
import unnamed.AccountManager;
import unnamed.BindingViewHolder;
import unnamed.FollowRequestItemBinding;

/** A locked account's drawer lists the follow requests; accepting one makes the follow on the server. */
@RunWith(RobolectricTestRunner.class)
public class FollowRequestsTest {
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
    public void acceptingARequestMakesTheFollow() throws Exception {
        StandInLogin.login(server, "bob");
        // Bob's token must be read now, since alice's login replaces the active account.
        String bobToken = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        Intent mainIntent = StandInLogin.login(server, "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        // Closing the response releases its connection; the call's answer body is not read.
        new OkHttpClient().newCall(new Request.Builder().url("http://" + server.address() + "/api/v1/accounts/update_credentials")
                .header("Authorization", "Bearer " + alice.accessToken).patch(new FormBody.Builder().add("locked", "true").build())
                .build()).execute().close();
        // Bob's follow is sent as bob, so the server records it as a request to the locked
        // account.
        call("POST", bobToken, "/api/v1/accounts/" + alice.accountId + "/follow");

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        // Waits until the drawer adapter has a non-negative position for identifier 10, meaning
        // the entry exists.
        waitFor(() -> main.binding.mainDrawer.getAdapter().getPosition(10L) >= 0);
        RecyclerView drawer = main.binding.mainDrawer.getRecyclerView();
        // Gives the drawer a size so that a view holder exists at the entry's position.
        drawer.measure(0, 0);
        drawer.layout(0, 0, 1080, 4000);
        drawer.findViewHolderForAdapterPosition(main.binding.mainDrawer.getAdapter().getPosition(10L)).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        AccountListActivity screen = Robolectric.buildActivity(AccountListActivity.class, intent).setup().get();
        AccountBlockHandler pane = (AccountBlockHandler) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        waitFor(() -> pane.adapter.items.size() == 1);
        RecyclerView rows = pane.binding.recyclerView;
        // Laying out the rows makes position 0 bound, so the row's binding and buttons can be
        // reached.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        FollowRequestItemBinding row = (FollowRequestItemBinding) ((BindingViewHolder) rows.findViewHolderForAdapterPosition(0)).binding;
        assertEquals("@bob", row.usernameTextView.getText().toString());
        row.acceptButton.performClick();
        waitFor(() -> pane.adapter.items.isEmpty());
        assertTrue(pane.adapter.items.isEmpty());
        // The check is a substring match on the raw JSON, so it depends on the server writing
        // "acct":"bob" with no spaces.
        assertTrue(call("GET", alice.accessToken, "/api/v1/accounts/" + alice.accountId + "/followers").contains("\"acct\":\"bob\""));
        // The exact compact empty array, with nothing pending.
        assertEquals("[]", call("GET", alice.accessToken, "/api/v1/follow_requests"));
    }

    /**
     * Sends a bodiless request with the given method and token and returns the body as UTF-8.
     * getInputStream throws on an error status, which fails the test.
     */
    private String call(String method, String token, String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestMethod(method);
        conn.setRequestProperty("Authorization", "Bearer " + token);
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
