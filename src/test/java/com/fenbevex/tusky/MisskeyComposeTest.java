package com.fenbevex.tusky;

import static com.fenbevex.tusky.Screens.await;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.components.compose.ComposeMediaTest;
import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity;
import com.fenbevex.tusky.service.SendTootService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import social.ree.chudsky.stubs.server.MisskeyStandIn;
import unnamed.Account;
import unnamed.UiFactory;

/**
 * A Misskey account's posts from the compose screen: its pictures go to the drive with their captions and the note
 * carries them (a file too large for the drive sends nothing), its edit changes the note, and a direct conversation's
 * reply is a specified note answering the last one.
 */
@RunWith(RobolectricTestRunner.class)
public class MisskeyComposeTest {
    /**
     * Started fresh in each setUp; misskey is its Misskey-side view, whose state the assertions
     * read.
     */
    private MastodonStandIn server;
    private MisskeyStandIn misskey;
    /**
     * Created in setUp so every test has her as a Misskey user; the direct reply test uses her id
     * as the message's only visible user.
     */
    private Map<String, Object> alice;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0, "misskey");
        misskey = server.misskey();
        Snackbars.reset();
        // Robolectric does not create content providers unless asked, so the androidx startup
        // provider is set up by hand under the app's authority.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        // Answers the test.gallery authority that the picked picture's URI in composeWithPicture
        // names.
        Robolectric.setupContentProvider(ComposeMediaTest.Gallery.class, "test.gallery");
        alice = misskey.user("alice");
    }

    @After
    public void tearDown() throws Exception {
        // Queued work is cancelled, and the test blocks on the result, before the server stops, so
        // no upload or send job keeps running against a stopped server or leaks into the next
        // test.
        androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        server.stop();
        Snackbars.settle();
    }

    /** A captioned picture, marked sensitive, is a drive file with its comment, carried by the note. */
    @Test
    public void sensitivePictureReachesTheDrive() throws Exception {
        ComposeActivity screen = composeWithPicture();
        // Clicking the first media item opens its popup; the item with id 1 is the one that leads
        // to the caption dialog looked up below.
        screen.getBinding().mediaContainer.findViewHolderForAdapterPosition(0).itemView.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        // Idling the main looper runs the fragment transaction that shows the dialog, so the
        // lookup by tag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("caption_dialog");
        ((EditText) dialog.getDialog().findViewById(R.id.captionInput)).setText("a black square");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The caption reaches the view model asynchronously; sending before this wait could post
        // the picture without its comment.
        waitFor(() -> "a black square".equals(screen.getViewModel().media.getValue().get(0).description));
        screen.getBinding().composeEditField.setText("with a picture");
        // Marks the media sensitive, which the drive file's isSensitive flag must show.
        screen.getBinding().hideMediaButton.performClick();
        send(screen);

        waitFor(Screens.checked(() -> misskey.noteByText("with a picture") != null));
        Map<?, ?> file = (Map<?, ?>) ((List<?>) misskey.noteByText("with a picture").get("files")).get(0);
        // The note's file must be the very drive file uploaded, matched by id, not a copy.
        assertEquals(misskey.driveFiles().get(0).get("id"), file.get("id"));
        assertEquals("a black square", file.get("comment"));
        assertEquals(Boolean.TRUE, file.get("isSensitive"));
    }

    /** A picture larger than the drive takes fails as other uploads do, and no note goes out. */
    @Test
    public void tooLargePictureSendsNothing() throws Exception {
        // The limit is set low enough that the 8×8 PNG from composeWithPicture exceeds it.
        misskey.maxFileSize = 10;
        ComposeActivity screen = composeWithPicture();
        screen.getBinding().composeEditField.setText("too large");
        // Send is clicked directly instead of through send(), because the screen is expected to
        // stay open and no service is run.
        screen.getBinding().sendButton.performClick();
        String failed = screen.getString(R.string.error_media_upload_sending);
        waitFor(() -> Screens.shows(screen.getWindow().getDecorView(), failed));
        assertFalse(screen.isFinishing());
        assertTrue(misskey.driveFiles().isEmpty());
        assertTrue(misskey.noteByText("too large") == null);
    }

    /** The row's Edit changes the note's text and adds a warning on the server; the row shows the warning, and the new text under it. */
    @Test
    public void editChangesTheNote() throws Exception {
        String id = (String) misskey.note(alice, "edit me").get("id");
        Intent main = StandInLogin.login(server, "alice");
        MainActivity mainScreen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View root = mainScreen.getWindow().getDecorView();
        ((View) await(root, "edit me").getParent()).findViewById(R.id.status_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.status_edit));
        // The edit action starts ComposeActivity; building it from the recorded intent gives the
        // edit screen for this note.
        ComposeActivity screen = Robolectric.buildActivity(ComposeActivity.class, shadowOf(mainScreen).getNextStartedActivity()).setup().get();
        screen.getBinding().composeEditField.setText("edited");
        // The warning field is filled after the button is clicked, which opens it.
        screen.getBinding().contentWarningButton.performClick();
        screen.getBinding().contentWarningField.setText("spoilers");
        send(screen);

        // Reading by the kept id proves the edit changed the existing note rather than posting a
        // new one.
        waitFor(Screens.checked(() -> "edited".equals(misskey.noteById(id).get("text"))));
        assertEquals("spoilers", misskey.noteById(id).get("cw"));
        ((View) await(root, "spoilers").getParent()).findViewById(R.id.status_content_warning_button).performClick();
        assertTrue(await(root, "edited") != null);
    }

    /** A reply in a direct conversation is a specified note for its users, answering its last note, and shows in it. */
    @Test
    public void directReplyIsASpecifiedNote() throws Exception {
        Map<String, Object> bob = misskey.user("bob");
        Map<String, Object> message = misskey.note(bob, "@alice lunch?");
        // The stored note map is changed in place to make bob's message a specified note visible
        // only to alice.
        message.put("visibility", "specified");
        message.put("visibleUserIds", List.of(alice.get("id")));
        Account account = StandInLogin.loginAs(server, "alice");
        // The intent names bob as the conversation's user and carries the message id that the
        // reply must answer.
        DirectConversationActivity screen = Robolectric.buildActivity(DirectConversationActivity.class, UiFactory.directConversationIntent(
                RuntimeEnvironment.getApplication(), account.id, List.of("bob"), "", (String) message.get("id"))).setup().get();
        // One entry means bob's message has loaded; a second entry below means the reply shows.
        waitFor(() -> screen.adapter.getCurrentList().size() == 1);

        screen.getBinding().messageInput.setText("yes, at noon");
        screen.getBinding().sendButton.performClick();
        waitFor(() -> screen.adapter.getCurrentList().size() == 2);
        // The sent text begins with a mention of the conversation's user, so it is looked up as
        // "@bob yes, at noon".
        Map<String, Object> reply = misskey.noteByText("@bob yes, at noon");
        assertEquals("specified", reply.get("visibility"));
        assertEquals(message.get("id"), reply.get("replyId"));
        // The reply is visible only to bob.
        assertEquals(List.of(bob.get("id")), reply.get("visibleUserIds"));
    }

    /** Compose opened from the main screen, with a picture picked through the add-media button's picker. */
    private ComposeActivity composeWithPicture() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "square.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity mainScreen = Robolectric.buildActivity(MainActivity.class, StandInLogin.login(server, "alice")).setup().get();
        // The floating button starts compose, and its intent is taken from the main screen's
        // recorded starts.
        mainScreen.getBinding().fab.performClick();
        ComposeActivity screen = Robolectric.buildActivity(ComposeActivity.class, shadowOf(mainScreen).getNextStartedActivity()).setup().get();
        Uri uri = Uri.parse("content://test.gallery/square.png");
        // The resolver then returns the cache file's bytes for this URI; the supplier cannot throw
        // a checked exception, so a missing file fails the test as an AssertionError.
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(picture);
            } catch (java.io.FileNotFoundException e) {
                throw new AssertionError(e);
            }
        });
        screen.getBinding().addMediaButton.performClick();
        screen.getBinding().actionPhotoPick.performClick();
        // A one-element array lets the lambda store the started intent while waitFor polls for it.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(screen, () -> (started[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
        // Delivers RESULT_OK with the URI as data, as a real picker would.
        shadowOf(screen).receiveResult(started[0].intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Waits until the picked item has a view holder, so callers can click it at position 0.
        waitFor(() -> screen.getBinding().mediaContainer.findViewHolderForAdapterPosition(0) != null);
        return screen;
    }

    /** Sends the status and runs the send service the screen starts. */
    private static void send(ComposeActivity screen) throws Exception {
        screen.getBinding().sendButton.performClick();
        // The screen finishes once it has handed the status off, which is when the service's
        // intent has been recorded.
        waitFor(screen::isFinishing);
        // The service is built from that recorded intent and started with flags 0 and start id 1.
        Robolectric.buildService(SendTootService.class, Screens.nextStarted(SendTootService.class)).create().startCommand(0, 1);
    }
}
