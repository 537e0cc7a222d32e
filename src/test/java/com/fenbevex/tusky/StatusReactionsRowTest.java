package com.fenbevex.tusky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.fenbevex.tusky.Screens.await;
import static com.fenbevex.tusky.Screens.findText;
import static com.fenbevex.tusky.Screens.layout;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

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

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.AccountManager;
import unnamed.EmojiPickerDialog;
import unnamed.StatusListFragment;

/** A home timeline row shows its status' emoji reactions and a button that adds one through the emoji picker; a row shows its status' emoji reactions; a tap on one the asker gave takes it back on the server; the post opened in its thread shows its reactions too. */
@RunWith(RobolectricTestRunner.class)
public class StatusReactionsRowTest {
    /**
     * Percent-encoded for use as a path segment of the Pleroma reactions route; on screen the chip
     * shows the emoji itself followed by the count.
     */
    private static final String THUMBS_UP = "%F0%9F%91%8D";
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0, "pleroma");
        // Starts the androidx startup provider under that authority so its initializers have run
        // before any activity is built.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        Snackbars.settle();
    }

    @Test
    public void tapOnOwnReactionTakesItBack() throws Exception {
        // Gives the intent for the main screen of the account just signed in; send below uses that
        // same active account.
        Intent main = StandInLogin.login(server, "alice");
        // The pattern is anchored at the start, so the id is found only when the reply's JSON
        // opens with "id"; {"id":"42",...} gives 42.
        String id = send("POST", "/api/v1/statuses", "status=react+to+me").replaceFirst("(?s)^\\{\"id\":\"([^\"]+)\".*", "$1");
        // The reaction is made with the viewer's own token, which is why its chip is expected to
        // be activated.
        send("PUT", "/api/v1/pleroma/statuses/" + id + "/reactions/" + THUMBS_UP, null);

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View root = screen.getWindow().getDecorView();
        // Waits until the timeline has bound the chip showing the emoji with count 1.
        View reaction = await(root, "\uD83D\uDC4D 1");
        // Activated marks a reaction the viewer gave, the only kind a tap takes back.
        assertTrue(reaction.isActivated());
        reaction.performClick();
        // The server's answer becomes an empty JSON array once the tap's request has gone through.
        Screens.waitFor(root, Screens.checked(() -> send("GET", "/api/v1/pleroma/statuses/" + id + "/reactions", null).equals("[]")));
        assertEquals("[]", send("GET", "/api/v1/pleroma/statuses/" + id + "/reactions", null));
        // The row is bound to the server's answer: no reactions left, so their list is hidden (bound again in place,
        // the hidden list may keep its old chip until it is laid out).
        Screens.waitFor(root, () -> {
            layout(root);
            // The row is the parent of the post's text view; its reaction list is looked up inside
            // that row so other rows cannot match.
            return ((View) findText(root, "react to me").getParent()).findViewById(R.id.status_emoji_reactions).getVisibility() == View.GONE;
        });
        View row = (View) findText(root, "react to me").getParent();
        assertEquals(View.GONE, row.findViewById(R.id.status_emoji_reactions).getVisibility());
    }

    @Test
    public void openedPostShowsItsReactions() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        String id = send("POST", "/api/v1/statuses", "status=open+my+thread").replaceFirst("(?s)^\\{\"id\":\"([^\"]+)\".*", "$1");
        send("PUT", "/api/v1/pleroma/statuses/" + id + "/reactions/" + THUMBS_UP, null);

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View home = screen.getWindow().getDecorView();
        // Robolectric does not launch activities, so the thread intent started by the tap is
        // polled for and built by hand.
        Screens.touch(home, await(home, "open my thread"), 2);
        // A one-element array lets the lambda store the intent, since a captured local must stay
        // effectively final.
        Intent[] thread = new Intent[1];
        Screens.waitFor(home, () -> (thread[0] = shadowOf(screen).getNextStartedActivity()) != null);
        // The thread of a lone post: its one row is the opened post's detailed row.
        View root = Robolectric.buildActivity(ViewThreadActivity.class, thread[0]).setup().get().getWindow().getDecorView();
        // The lone post's detailed row shows the same chip as the timeline row.
        View reaction = await(root, "\uD83D\uDC4D 1");
        assertTrue(reaction.isActivated());
        reaction.performClick();
        Screens.waitFor(root, Screens.checked(() -> send("GET", "/api/v1/pleroma/statuses/" + id + "/reactions", null).equals("[]")));
    }

    @Test
    public void addReactionButtonReactsWithThePickedEmoji() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        // Creates the pack and adds one custom emoji to it, so the picker has an entry to choose;
        // the empty body still goes out as a POST.
        send("POST", "/api/v1/pleroma/emoji/pack?name=blobs", "");
        send("POST", "/api/v1/pleroma/emoji/packs/files?name=blobs", "shortcode=blobcat&filename=blobcat.png");
        String id = send("POST", "/api/v1/statuses", "status=pick+for+me").replaceFirst("(?s)^\\{\"id\":\"([^\"]+)\".*", "$1");

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View root = screen.getWindow().getDecorView();
        ((View) await(root, "pick for me").getParent()).findViewById(R.id.status_emoji_react).performClick();
        // Holds the dialog found inside the lambda, which cannot assign a local.
        EmojiPickerDialog[] picker = new EmojiPickerDialog[1];
        Screens.waitFor(root, () -> {
            // The picker is shown in the timeline fragment's child fragment manager under
            // CUSTOM_EMOJI_DIALOG, so each fragment is checked on every poll until the dialog
            // appears.
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof StatusListFragment && f.getChildFragmentManager().findFragmentByTag("CUSTOM_EMOJI_DIALOG") != null) {
                    picker[0] = (EmojiPickerDialog) f.getChildFragmentManager().findFragmentByTag("CUSTOM_EMOJI_DIALOG");
                }
            }
            return picker[0] != null;
        });
        // The sheet is a dialog with its own window, so its views are searched from that window's
        // decor view and not from the activity's.
        View sheet = picker[0].getDialog().getWindow().getDecorView();
        ((View) Screens.await(sheet, "blobcat").getParent()).performClick();
        // The server's list names the custom emoji once the pick is sent; after that the row is
        // expected to show it with count 1.
        Screens.waitFor(root, Screens.checked(() -> send("GET", "/api/v1/pleroma/statuses/" + id + "/reactions", null).contains("\"name\":\"blobcat\"")));
        assertTrue(await(root, "blobcat 1") != null);
    }

    /** Sends the request as the signed-in account; the answer's body. */
    private String send(String method, String path, String form) throws Exception {
        // Read on every call, so requests are signed as whichever account is active in Koin's
        // AccountManager at that moment.
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestMethod(method);
        conn.setRequestProperty("Authorization", "Bearer " + token);
        // Null means no body, as for GETs and PUTs; an empty string still opens the output stream
        // but writes nothing.
        if (form != null) {
            conn.setDoOutput(true);
            conn.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Disconnecting only after the body has been read keeps the reply intact.
        conn.disconnect();
        return reply;
    }
}
