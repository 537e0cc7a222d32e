package com.fenbevex.tusky;

import static org.junit.Assert.assertEquals;
import static com.fenbevex.tusky.Screens.findText;
import static com.fenbevex.tusky.Screens.waitFor;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.AccountManager;

/**
 * A reply on the home timeline shows, in its row, the post it answers (ReplyPreviewView) and the
 * avatars of the accounts it mentions (MentionAvatarsView), as the stand-in stores them.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyPreviewTest {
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
    public void replyShowsItsParentAndMentions() throws Exception {
        // login makes alice the active account and returns the intent that opens the main screen
        // as her.
        Intent main = StandInLogin.login(server, "alice");
        String parent = post("status=the+parent+post");
        // %40 is an encoded "@", so the reply mentions alice and answers the parent through
        // in_reply_to_id.
        post("status=%40alice+my+reply&in_reply_to_id=" + parent);

        View root = Robolectric.buildActivity(MainActivity.class, main).setup().get().getWindow().getDecorView();
        waitFor(root, () -> findText(root, "@alice my reply") != null);
        // Takes the row to be the direct parent of the reply's text view, where the preview and
        // avatar views are looked up.
        View row = (View) findText(root, "@alice my reply").getParent();
        TextView author = row.findViewById(R.id.reply_preview_author);
        TextView text = row.findViewById(R.id.reply_preview_text);
        // The parent's text can arrive after the row shows, so this waits for it before asserting.
        waitFor(root, () -> "the parent post".equals(text.getText().toString()));
        assertEquals(View.VISIBLE, row.findViewById(R.id.reply_preview).getVisibility());
        assertEquals("the parent post", text.getText().toString());
        assertEquals("Replied to @alice", author.getText().toString());
        // The stand-in names alice in the reply: her avatar shows in the row's mention stack.
        ViewGroup mentions = row.findViewById(R.id.status_mention_avatars);
        assertEquals(View.VISIBLE, mentions.getVisibility());
        assertEquals(1, mentions.getChildCount());
        assertEquals("View profile of alice", mentions.getChildAt(0).getContentDescription().toString());
    }

    /** Posts a status as the signed-in account; its id. */
    private String post(String form) throws Exception {
        // Posts as whichever account is active, here alice.
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + "/api/v1/statuses").openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Extracts the id only when the answer begins with {"id":"…"; otherwise replaceFirst
        // matches nothing and the whole answer is returned. (?s) lets the match run across
        // newlines.
        return reply.replaceFirst("(?s)^\\{\"id\":\"([^\"]+)\".*", "$1");
    }
}
