/*
 * Drives the compose screen's media path against a MastodonStandIn server. openWithPickedImage
 * logs alice in and opens ComposeActivity from MainActivity's fab. It then answers the photo
 * button's ACTION_GET_CONTENT request with a content URI that the nested Gallery provider serves
 * from the app's cache directory. The first test sets a caption through the preview's popup menu,
 * sends, runs SendTootService by hand, and polls the home timeline until the post shows its
 * description, its sensitive flag and the same image bytes. The second test deletes the file
 * before sending. It checks that the screen stays open showing the upload error, that no
 * SendTootService intent is started, and that the item is no longer marked uploading.
 */
package com.fenbevex.tusky.components.compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.waitFor;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.Screens;
import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.service.SendTootService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.AccountManager;

/**
 * Media on the compose screen: a picked image shows as a preview whose menu sets its description
 * (the caption dialog); send uploads it with that description and posts the status with it, whose picture the
 * stand-in then serves as sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ComposeMediaTest {
    private static final String GALLERY = "test.gallery";

    private MastodonStandIn server;
    /**
     * The PNG written in setUp; both tests pick it as square.png, and the failure test deletes it.
     */
    private File picture;

    /** Another app's documents, as the system's picker hands them out: content URIs of images. */
    public static final class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        /**
         * Only the type and file reads are served; query, insert, delete and update answer null or
         * 0.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
        com.fenbevex.tusky.Snackbars.reset();
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        Robolectric.setupContentProvider(Gallery.class, GALLERY);
        picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "square.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8x8 ARGB bitmap saved as PNG at quality 100; the first test compares these exact
            // bytes with what the server serves back.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void describedImageIsPostedWithTheStatus() throws Exception {
        ComposeActivity screen = openWithPickedImage();
        // The gallery's file as the resolver opens it (Robolectric's file descriptors of providers need java.io opened to it).
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(Uri.parse("content://" + GALLERY + "/square.png"), () -> {
            try {
                return new FileInputStream(picture);
            } catch (FileNotFoundException e) {
                // The checked exception is rethrown as an AssertionError, so a missing file fails
                // the test instead of yielding no stream.
                throw new AssertionError(e);
            }
        });

        // The preview's menu: "set caption" opens the description dialog for it.
        RecyclerView previews = screen.getBinding().mediaContainer;
        // Position 0 is the only media item, since openWithPickedImage asserts a list of size 1.
        RecyclerView.ViewHolder preview = previews.findViewHolderForAdapterPosition(0);
        preview.itemView.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // No popup is really shown, so the menu's listener is called directly with the item whose
        // id is 1.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        // Drains the main looper so the dialog fragment's transaction commits before it is looked
        // up by its "caption_dialog" tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("caption_dialog");
        ((EditText) dialog.getDialog().findViewById(R.id.captionInput)).setText("a black square");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's result reaches the view model's media list later, so the test
        // polls for the description instead of reading it at once.
        waitFor(() -> "a black square".equals(screen.getViewModel().media.getValue().get(0).description));

        screen.getBinding().composeEditField.setText("with a picture");
        // The hide-media button marks the media sensitive.
        screen.getBinding().hideMediaButton.performClick();
        screen.getBinding().sendButton.performClick();
        // The screen finishing is the sign that compose has handed the status off for sending.
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        Intent send = Screens.nextStarted(SendTootService.class);
        assertEquals(SendTootService.class.getName(), send.getComponent().getClassName());
        Robolectric.buildService(SendTootService.class, send).create().startCommand(0, 1);

        // alice's access token from the Koin AccountManager, used to read the home timeline as
        // her.
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        // Holds the last body read, so the poll's final response can be inspected after waitFor
        // returns.
        String[] read = {""};
        // Screens.checked wraps a lambda that can throw; polling goes on until the service's
        // upload and post have reached the server.
        waitFor(Screens.checked(() -> {
            HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + "/api/v1/timelines/home").openConnection();
            conn.setRequestProperty("Authorization", "Bearer " + token);
            read[0] = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            conn.disconnect();
            return read[0].contains("with a picture");
        }));
        String home = read[0];
        // Checked as plain JSON substrings: the text, the description set in the caption dialog,
        // and the sensitive flag set by the hide-media button.
        assertTrue(home, home.contains("with a picture") && home.contains("\"description\":\"a black square\"") && home.contains("\"sensitive\":true"));
        // The picture comes back from the stand-in as it was sent.
        java.util.regex.Matcher url = java.util.regex.Pattern.compile("\"url\":\"([^\"]*/media/[^\"]*)\"").matcher(home);
        assertTrue(home, url.find());
        org.junit.Assert.assertArrayEquals(java.nio.file.Files.readAllBytes(picture.toPath()), new URL(url.group(1)).openStream().readAllBytes());
    }

    @Test
    public void failedUploadKeepsTheScreenAndSendsNothing() throws Exception {
        ComposeActivity screen = openWithPickedImage();
        // The picked document is gone by the time the status is sent: its upload fails.
        assertTrue(picture.delete());
        screen.getBinding().composeEditField.setText("with a lost picture");
        screen.getBinding().sendButton.performClick();
        String failed = screen.getString(R.string.error_media_upload_sending);
        // The error text is searched for in the whole window's view tree, because the view that
        // shows it is not fixed.
        waitFor(() -> shows(screen.getWindow().getDecorView(), failed));
        assertTrue(shows(screen.getWindow().getDecorView(), failed));
        assertFalse(screen.isFinishing());
        // Null means no SendTootService intent was recorded, so nothing was handed on for sending.
        assertNull(Screens.nextStarted(SendTootService.class));
        // The item's uploading flag must be cleared after the failure, so it is not left marked as
        // uploading.
        assertFalse(screen.getViewModel().media.getValue().get(0).uploading);
    }

    /** Opens compose from the main screen and picks the image through the add-media button's picker. */
    private ComposeActivity openWithPickedImage() throws Exception {
        // The returned intent starts MainActivity as the freshly logged-in alice.
        Intent main = StandInLogin.login(server, "alice");
        MainActivity mainScreen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        mainScreen.getBinding().fab.performClick();
        // The fab click only records an intent, which is built here into the compose screen.
        ComposeActivity screen = Robolectric.buildActivity(ComposeActivity.class, shadowOf(mainScreen).getNextStartedActivity()).setup().get();
        screen.getBinding().addMediaButton.performClick();
        screen.getBinding().actionPhotoPick.performClick();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The assignment inside the condition keeps the first non-null request, because each call
        // to getNextStartedActivityForResult takes the next recorded request.
        waitFor(screen, () -> (started[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
        ShadowActivity.IntentForResult picker = started[0];
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Delivers RESULT_OK with the Gallery URI, as if the user had picked square.png in another
        // app.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://" + GALLERY + "/square.png")));
        // Waits until the picked image is bound as a preview at position 0.
        waitFor(() -> screen.getBinding().mediaContainer.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, screen.getViewModel().media.getValue().size());
        return screen;
    }

    /**
     * Depth-first search of the view tree: it returns true at the first TextView whose characters
     * equal text, and false if there is none.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
