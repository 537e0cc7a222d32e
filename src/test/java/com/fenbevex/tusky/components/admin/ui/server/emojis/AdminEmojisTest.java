/*
 * Drives the admin emojis screen against a local MastodonStandIn server in Pleroma or GoToSocial
 * mode. Each test seeds packs and emoji files through the server's HTTP API, opens the screen from
 * the hub, and works the row sheet, the emoji editor and the list's search and refresh. Editing is
 * a round trip: the screen starts the editor for a result, the test builds the editor from that
 * same intent, saves, waits for it to finish, and then hands its result back to the screen with
 * receiveResult. Results are checked on screen and by reading the server's emoji data again over
 * HTTP.
 */
package com.fenbevex.tusky.components.admin.ui.server.emojis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.openFromHub;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.startup.InitializationProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;

import com.fenbevex.tusky.StandInLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void listsAndEditsEmojis() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        request(server, alice, "POST", "/api/v1/pleroma/emoji/pack?name=blobs", "");
        // Three files in blobs and one in cats give the move a source pack left with two emojis
        // and a target that already holds one.
        request(server, alice, "POST", "/api/v1/pleroma/emoji/packs/files?name=blobs", "shortcode=blobcat&filename=blobcat.png");
        request(server, alice, "POST", "/api/v1/pleroma/emoji/packs/files?name=blobs", "shortcode=blobfox&filename=blobfox.png");
        request(server, alice, "POST", "/api/v1/pleroma/emoji/packs/files?name=blobs", "shortcode=blobowl&filename=blobowl.png");
        request(server, alice, "POST", "/api/v1/pleroma/emoji/pack?name=cats", "");
        request(server, alice, "POST", "/api/v1/pleroma/emoji/packs/files?name=cats", "shortcode=nyan&filename=nyan.png");

        AdminEmojisActivity screen = openFromHub(alice, "Emojis", AdminEmojisActivity.class);
        View root = screen.getWindow().getDecorView();
        // The list loads asynchronously, so the wait for both shortcodes makes sure rows are bound
        // before one is tapped.
        waitFor(screen, () -> find(root, "blobcat") != null && find(root, "blobfox") != null);

        // The row's sheet offers the editor, which moves the emoji to another pack under a new shortcode.
        View emojiRow = find(root, "blobcat");
        // Climbs from the view holding the shortcode text, or stops at it, to the nearest view
        // with a click listener, which is the emoji's cell.
        while (!emojiRow.hasOnClickListeners()) {
            emojiRow = (View) emojiRow.getParent();
        }
        emojiRow.performClick();
        // Runs the main looper's pending work so the sheet the click opens is shown before
        // getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.edit).performClick();
        // Robolectric records the started intent instead of launching the editor, so the test
        // builds the editor from that same intent and keeps whatever extras the screen put in it.
        android.content.Intent editIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        AdminEmojiEditActivity editor = Robolectric.buildActivity(AdminEmojiEditActivity.class, editIntent).setup().get();
        View saveButton = editor.findViewById(R.id.saveButton);
        ((EditText) editor.findViewById(R.id.shortcodeInput)).setText("meowcat");
        ((EditText) editor.findViewById(R.id.categoryInput)).setText("cats");
        // Save stays disabled until the editor accepts both fields, so the click waits for it.
        waitFor(editor, saveButton::isEnabled);
        saveButton.performClick();
        // The editor finishing marks the save as done and its result intent as set.
        waitFor(editor, editor::isFinishing);
        // Robolectric does not route results between activities, so the editor's result is
        // delivered to the screen by hand under the original request intent.
        shadowOf(screen).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        // Together, the two conditions show that the row was renamed and not added beside the old
        // one.
        waitFor(screen, () -> find(root, "meowcat") != null && find(root, "blobcat") == null);
        String packs = request(server, alice, "GET", "/api/v1/pleroma/emoji/packs", null);
        // On the server the file moved to cats and its filename follows the new shortcode; the
        // contains check relies on meowcat being listed before nyan.
        assertTrue(packs, packs.contains("\"cats\":{\"files\":{\"meowcat\":\"meowcat.png\",\"nyan\":\"nyan.png\"}"));
        // The blobs pack keeps exactly its two other files, so the move also removed the source
        // entry.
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
        // Delete on the sheet opens a confirmation dialog, which becomes the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Before confirmation the server still has blobcat, so the delete waits on the positive
        // button.
        assertTrue(request(server, alice, "GET", "/api/v1/pleroma/emoji/packs", null).contains("blobcat"));
        confirm.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).performClick();

        // An adapter count of 1 shows that exactly one of the two rows went, and the text check
        // shows that it was blobcat.
        waitFor(screen, () -> screen.localAdapter.getItemCount() == 1 && find(root, "blobcat") == null);
        String packs = request(server, alice, "GET", "/api/v1/pleroma/emoji/packs", null);
        assertTrue(packs, packs.contains("\"blobs\":{\"files\":{\"blobfox\":\"blobfox.png\"}"));
    }

    /**
     * On GoToSocial the screen lists the server's emojis and adds one from a picture picked by the editor's choose button, in a
     * new category, which the server then serves and the screen's category chips show at once.
     */
    @Test
    public void goToSocialAddsAnEmojiFromAPicture() throws Exception {
        // setUp started a Pleroma server; it is stopped and replaced by one in GoToSocial mode,
        // and the field is reassigned so tearDown stops the new one.
        server.stop();
        server = MastodonStandIn.start(0, "gotosocial");
        Account alice = StandInLogin.loginAs(server, "alice");
        // Emojis are seeded through the same Pleroma pack endpoints even in GoToSocial mode.
        request(server, alice, "POST", "/api/v1/pleroma/emoji/pack?name=blobs", "");
        request(server, alice, "POST", "/api/v1/pleroma/emoji/packs/files?name=blobs", "shortcode=blobcat&filename=blobcat.png");

        AdminEmojisActivity screen = openFromHub(alice, "Emojis", AdminEmojisActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> find(root, "blobcat") != null);
        // The floating button starts the editor for a new emoji, again for a result.
        screen.getBinding().fab.performClick();
        Intent editIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        AdminEmojiEditActivity editor = Robolectric.buildActivity(AdminEmojiEditActivity.class, editIntent).setup().get();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encodes an 8 by 8 blank ARGB bitmap as PNG; these bytes are what the picker returns and
        // what the server must later serve back unchanged.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picture = Uri.parse("content://test.gallery/nyan.png");
        // Registers the bytes under a content URI with Robolectric's content resolver, so the
        // editor can open the picked picture as a stream; each request for it gets a fresh stream.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(png.toByteArray()));
        assertEquals("Choose image", editor.getBinding().imagePickButton.getText().toString());
        editor.getBinding().imagePickButton.performClick();
        // The choose button starts a picker for a result, and the test answers that request with
        // RESULT_OK and the picture's URI as its data.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picture));
        ((EditText) editor.findViewById(R.id.shortcodeInput)).setText("nyan");
        ((EditText) editor.findViewById(R.id.categoryInput)).setText("cats");
        View saveButton = editor.findViewById(R.id.saveButton);
        waitFor(editor, saveButton::isEnabled);
        saveButton.performClick();
        waitFor(editor, editor::isFinishing);
        shadowOf(screen).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        // cats did not exist before the save, so its chip appearing shows that the category chips
        // were updated from the new emoji without a refresh.
        waitFor(screen, () -> find(root, "nyan") != null && find(screen.localList.binding.filterChips, "cats") != null);
        String emojis = request(server, alice, "GET", "/api/v1/custom_emojis", null);
        // The served URL puts the category in its path, here /emoji/cats/nyan.png under the
        // server's address.
        assertTrue(emojis, emojis.contains("\"shortcode\":\"nyan\",\"url\":\"http://" + server.address() + "/emoji/cats/nyan.png\""));
        assertTrue(emojis, emojis.contains("\"category\":\"cats\""));
        // Downloads the file the server serves and compares it byte for byte with the picked PNG.
        assertArrayEquals(png.toByteArray(), new URL("http://" + server.address() + "/emoji/cats/nyan.png").openStream().readAllBytes());
    }

    /** On GoToSocial the list's pull refresh loads the categories again: one added on the server meanwhile shows as a chip. */
    @Test
    public void goToSocialPullRefreshShowsNewCategories() throws Exception {
        server.stop();
        server = MastodonStandIn.start(0, "gotosocial");
        Account alice = StandInLogin.loginAs(server, "alice");
        request(server, alice, "POST", "/api/v1/pleroma/emoji/pack?name=blobs", "");
        request(server, alice, "POST", "/api/v1/pleroma/emoji/packs/files?name=blobs", "shortcode=blobcat&filename=blobcat.png");

        AdminEmojisActivity screen = openFromHub(alice, "Emojis", AdminEmojisActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> find(root, "blobcat") != null && find(screen.localList.binding.filterChips, "blobs") != null);
        // The cats category is added only after the first load has shown blobs, so only a reload
        // can show it.
        request(server, alice, "POST", "/api/v1/pleroma/emoji/pack?name=cats", "");
        request(server, alice, "POST", "/api/v1/pleroma/emoji/packs/files?name=cats", "shortcode=nyan&filename=nyan.png");
        // Invokes the list's pull-to-refresh callback directly instead of swiping.
        screen.localList.getOnRefresh().invoke();
        waitFor(screen, () -> find(root, "nyan") != null && find(screen.localList.binding.filterChips, "cats") != null);
    }

    /** A search that matches nothing says so, naming the query; once cleared, an empty list has the plain empty text. */
    @Test
    public void emptyTextFollowsTheSearch() throws Exception {
        server.stop();
        server = MastodonStandIn.start(0, "gotosocial");
        Account alice = StandInLogin.loginAs(server, "alice");

        AdminEmojisActivity screen = openFromHub(alice, "Emojis", AdminEmojisActivity.class);
        View root = screen.getWindow().getDecorView();
        // The server has no emojis here, so the plain empty text shows first.
        waitFor(screen, () -> find(root, "No custom emojis yet") != null);
        screen.localList.binding.searchField.setText("zzznothing");
        // The no-match text names the query inside quotes.
        waitFor(screen, () -> find(root, "No emoji matches \"zzznothing\"") != null);
        screen.localList.binding.searchField.setText("");
        // Clearing the field brings back the plain empty text in place of the no-match one.
        waitFor(screen, () -> find(root, "No custom emojis yet") != null);
    }

    /** On GoToSocial the editor moves an emoji to another category, and the sheet's delete removes one, on the server. */
    @Test
    public void goToSocialMovesAndDeletesEmojis() throws Exception {
        server.stop();
        server = MastodonStandIn.start(0, "gotosocial");
        Account alice = StandInLogin.loginAs(server, "alice");
        request(server, alice, "POST", "/api/v1/pleroma/emoji/pack?name=blobs", "");
        request(server, alice, "POST", "/api/v1/pleroma/emoji/packs/files?name=blobs", "shortcode=blobcat&filename=blobcat.png");
        request(server, alice, "POST", "/api/v1/pleroma/emoji/packs/files?name=blobs", "shortcode=blobfox&filename=blobfox.png");

        AdminEmojisActivity screen = openFromHub(alice, "Emojis", AdminEmojisActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> find(root, "blobcat") != null && find(root, "blobfox") != null);
        // Opens blobcat's sheet and its edit entry; only the category is changed, so the shortcode
        // stays blobcat.
        openSheet(root, "blobcat").findViewById(R.id.edit).performClick();
        Intent editIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        AdminEmojiEditActivity editor = Robolectric.buildActivity(AdminEmojiEditActivity.class, editIntent).setup().get();
        ((EditText) editor.findViewById(R.id.categoryInput)).setText("cats");
        View saveButton = editor.findViewById(R.id.saveButton);
        waitFor(editor, saveButton::isEnabled);
        saveButton.performClick();
        waitFor(editor, editor::isFinishing);
        shadowOf(screen).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // Reads through the admin emoji endpoint, filtered by shortcode, to see that the new
        // category was saved on the server.
        assertTrue(request(server, alice, "GET", "/api/v1/admin/custom_emojis?filter=shortcode:blobcat", null).contains("\"category\":\"cats\""));

        openSheet(root, "blobfox").findViewById(R.id.delete).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // One row left out of two, and that row not blobfox, shows the confirmed delete reached
        // the list.
        waitFor(screen, () -> screen.localAdapter.getItemCount() == 1 && find(root, "blobfox") == null);
        // The public emoji list no longer names blobfox, so the server removed it.
        assertFalse(request(server, alice, "GET", "/api/v1/custom_emojis", null).contains("blobfox"));
    }

    /** Taps the emoji's cell: its sheet. */
    private static android.app.Dialog openSheet(View root, String shortcode) {
        // Does the same walk as the tests: it climbs from the shortcode's view to the nearest view
        // with a click listener, taps it, and drains the main looper so the sheet is shown before
        // it is returned.
        View emojiRow = find(root, shortcode);
        while (!emojiRow.hasOnClickListeners()) {
            emojiRow = (View) emojiRow.getParent();
        }
        emojiRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }
}
