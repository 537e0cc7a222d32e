/*
 * Logs in to a local server and opens the compose screen from the main screen. It queues an 8 by 8
 * PNG as media, then shows MediaCaptionDialogFragment for that media. The dialog's arguments carry
 * the media id, the current description, a preview URI and a maximum length. The test checks that
 * the field holds to that length and that confirming sets the description on the view model's
 * media.
 */
package unnamed;

import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.compose.ComposeActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;

/**
 * The media description dialog on the compose screen: its OK hands the typed description to the
 * screen's "captionDialog" result listener, which sets it on the queued media of that id.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaCaptionDialogFragmentTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
        // Sets up the androidx startup InitializationProvider under the app's authority before any
        // screen is built.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        // The server is stopped and pending snackbars are settled after each test, so nothing
        // carries over.
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void describedMediaTakesTheDescription() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        MainActivity mainScreen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The floating button only records the compose intent; the compose activity is built from
        // it on the next line.
        mainScreen.getBinding().fab.performClick();
        Intent compose = shadowOf(mainScreen).getNextStartedActivity();
        ComposeActivity screen = Robolectric.buildActivity(ComposeActivity.class, compose).setup().get();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real, tiny PNG gives the media code an image it can decode.
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaController.addMedia(screen.media, Uri.fromFile(picture), null, null, 6);
        // The dialog is keyed by this local id, which addMedia gave to the only queued item.
        long mediaId = screen.getViewModel().media.getValue().get(0).localId;

        MediaCaptionDialogFragment dialog = new MediaCaptionDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("mediaId", mediaId);
        arguments.putString("description", "");
        arguments.putParcelable("previewUri", Uri.fromFile(picture));
        // 20 is the limit checked below.
        arguments.putInt("maxLength", 20);
        dialog.setArguments(arguments);
        dialog.show(screen.getSupportFragmentManager(), "caption");
        // Idling the main looper lets the fragment transaction run, so getDialog() has a dialog to
        // return.
        shadowOf(Looper.getMainLooper()).idle();

        EditText input = dialog.getDialog().findViewById(R.id.captionInput);
        // The length limit the dialog is given holds the field: a longer text is cut to it.
        input.setText("a small black square on a white page");
        // The 36-character text is cut to the 20 allowed.
        assertEquals(20, input.length());
        input.setText("a black square");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The description reaches the view model after the click returns, so the test waits for
        // it.
        waitFor(() -> "a black square".equals(screen.getViewModel().media.getValue().get(0).description));
        assertEquals("a black square", screen.getViewModel().media.getValue().get(0).description);
    }
}
