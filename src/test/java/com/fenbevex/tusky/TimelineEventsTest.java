/*
 * Checks that a conversation muted elsewhere shows as muted in the open home timeline. The test
 * posts as the signed-in account, opens the main screen, and waits for the post. It then finds the
 * timeline fragment and checks that the post's row is not muted. A MuteConversationEvent for the
 * post is sent through Koin's EventHub, and the test polls the fragment's rows until the row
 * reports both flags and its status is muted.
 */
package com.fenbevex.tusky;

import static com.fenbevex.tusky.Screens.await;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.AccountManager;
import unnamed.EventHub;
import unnamed.MuteConversationEvent;
import unnamed.StatusListFragment;
import unnamed.StatusViewData;

/**
 * The open home timeline hears the app's events (TimelineEventReference): a conversation muted
 * elsewhere (the event a post's menu sends when it mutes one) shows muted in the timeline's row.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelineEventsTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
        Snackbars.settle();
    }

    @Test
    public void conversationMutedElsewhereShowsMutedInTheRow() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        String id = post("status=quiet+please");

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View root = screen.getWindow().getDecorView();
        // Waiting for the text makes sure the timeline has rows before they are read.
        await(root, "quiet please");
        StatusListFragment home = null;
        // Keeps the last StatusListFragment in the manager's list.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (f instanceof StatusListFragment) home = (StatusListFragment) f;
        // An effectively final copy the lambdas can capture.
        StatusListFragment tab = home;
        assertTrue(!row(tab, id).muted);

        // The event is sent straight to the hub, as if another screen had muted the conversation.
        KoinJavaComponent.<EventHub>get(EventHub.class).dispatch(new MuteConversationEvent(id, true, ""));
        // The row is polled for both flags, since the change reaches it after the dispatch
        // returns.
        waitFor(root, () -> row(tab, id).muted && row(tab, id).threadMuted);
        assertTrue(row(tab, id).status.isMuted());
    }

    /**
     * Linear search by status id; a missing row throws AssertionError, which fails the test with
     * the id in the message.
     */
    private static StatusViewData row(StatusListFragment tab, String id) {
        for (StatusViewData row : tab.getRows()) if (row.status.getId().equals(id)) return row;
        throw new AssertionError("no row of " + id);
    }

    /** Posts a status as the signed-in account; its id. */
    private String post(String form) throws Exception {
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + "/api/v1/statuses").openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        conn.disconnect();
        // Anchored at the start, so the reply's JSON must open with "id".
        return reply.replaceFirst("(?s)^\\{\"id\":\"([^\"]+)\".*", "$1");
    }
}
