package com.fenbevex.tusky.components.admin.ui.server.emojis;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.openFromHub;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.waitFor;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.StandInLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;

/**
 * The hub's emojis row opens the emojis screen, which lists a Pleroma server's pack emojis through its
 * admin client's emoji area, and moves one to another pack under a new shortcode in the emoji editor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class AdminEmojisTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0, "pleroma");
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsAndEditsEmojis() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        request(server, alice, "POST", "/api/v1/pleroma/emoji/pack?name=blobs", "");
        request(server, alice, "POST", "/api/v1/pleroma/emoji/packs/files?name=blobs", "shortcode=blobcat&filename=blobcat.png");
        request(server, alice, "POST", "/api/v1/pleroma/emoji/packs/files?name=blobs", "shortcode=blobfox&filename=blobfox.png");
        request(server, alice, "POST", "/api/v1/pleroma/emoji/packs/files?name=blobs", "shortcode=blobowl&filename=blobowl.png");
        request(server, alice, "POST", "/api/v1/pleroma/emoji/pack?name=cats", "");
        request(server, alice, "POST", "/api/v1/pleroma/emoji/packs/files?name=cats", "shortcode=nyan&filename=nyan.png");

        AdminEmojisActivity screen = openFromHub(alice, "Emojis", AdminEmojisActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> find(root, "blobcat") != null && find(root, "blobfox") != null);

        // The row's sheet offers the editor, which moves the emoji to another pack under a new shortcode.
        View emojiRow = find(root, "blobcat");
        while (!emojiRow.hasOnClickListeners()) {
            emojiRow = (View) emojiRow.getParent();
        }
        emojiRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.edit).performClick();
        android.content.Intent editIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        AdminEmojiEditActivity editor = Robolectric.buildActivity(AdminEmojiEditActivity.class, editIntent).setup().get();
        View saveButton = editor.findViewById(R.id.saveButton);
        ((EditText) editor.findViewById(R.id.shortcodeInput)).setText("meowcat");
        ((EditText) editor.findViewById(R.id.categoryInput)).setText("cats");
        waitFor(editor, saveButton::isEnabled);
        saveButton.performClick();
        waitFor(editor, editor::isFinishing);
        shadowOf(screen).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        waitFor(screen, () -> find(root, "meowcat") != null && find(root, "blobcat") == null);
        String packs = request(server, alice, "GET", "/api/v1/pleroma/emoji/packs", null);
        assertTrue(packs, packs.contains("\"cats\":{\"files\":{\"meowcat\":\"meowcat.png\",\"nyan\":\"nyan.png\"}"));
        assertTrue(packs, packs.contains("\"blobs\":{\"files\":{\"blobfox\":\"blobfox.png\",\"blobowl\":\"blobowl.png\"}"));
    }

    /** The sheet's delete asks first (AdminEmojiAction's kind 4); once confirmed the server's pack loses the emoji and so does the list. */
    @Test
    public void deletesAnEmojiOnceConfirmed() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        request(server, alice, "POST", "/api/v1/pleroma/emoji/pack?name=blobs", "");
        request(server, alice, "POST", "/api/v1/pleroma/emoji/packs/files?name=blobs", "shortcode=blobcat&filename=blobcat.png");
        request(server, alice, "POST", "/api/v1/pleroma/emoji/packs/files?name=blobs", "shortcode=blobfox&filename=blobfox.png");

        AdminEmojisActivity screen = openFromHub(alice, "Emojis", AdminEmojisActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> find(root, "blobcat") != null);
        View emojiRow = find(root, "blobcat");
        while (!emojiRow.hasOnClickListeners()) {
            emojiRow = (View) emojiRow.getParent();
        }
        emojiRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(request(server, alice, "GET", "/api/v1/pleroma/emoji/packs", null).contains("blobcat"));
        confirm.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).performClick();

        waitFor(screen, () -> screen.localAdapter.getItemCount() == 1 && find(root, "blobcat") == null);
        String packs = request(server, alice, "GET", "/api/v1/pleroma/emoji/packs", null);
        assertTrue(packs, packs.contains("\"blobs\":{\"files\":{\"blobfox\":\"blobfox.png\"}"));
    }
}
