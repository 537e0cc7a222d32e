/*
 * Robolectric tests of the profile editor, each reaching it through the settings hub's account
 * page. Each test logs into a MastodonStandIn server started in setUp, clicks through to
 * EditProfileActivity, and replays the recorded intent into a built activity. It then edits the
 * name and note, adds a field or crops an avatar, and saves through onOptionsItemSelected. The
 * result is checked on the server through verify_credentials with the active account's bearer
 * token, so each test proves the edit reached the server and not just the screen. The server is
 * started before each test and stopped after it in tearDown.
 */
package com.fenbevex.tusky.components.profile;

import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.preference.PreferencesActivity;
import com.fenbevex.tusky.components.profile.ui.view.EditProfileActivity;
import com.fenbevex.tusky.components.profile.ui.view.ImageCropActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.AccountManager;
import unnamed.AccountSettingsFragment;
import unnamed.CardEditorHolder;
import unnamed.SettingsFragment2;

/**
 * The settings' account page opens the profile editor, which saves a new display name and note on
 * the server, then closes.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {
    /**
     * One server per test, created in setUp and stopped in tearDown.
     */
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // Robolectric does not run content providers on its own. Setting up the AndroidX
        // InitializationProvider under this authority runs the App Startup initializers the
        // screens depend on.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void savesDisplayNameAndNote() throws Exception {
        // The login must happen before the activity is built, so the settings screen finds an
        // active account.
        StandInLogin.login(server, "alice");
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        SettingsFragment2 hub = (SettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.hub_container);
        hub.findPreference("ACCOUNT").performClick();
        AccountSettingsFragment page = (AccountSettingsFragment)
                settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        page.findPreference("editProfile").performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());

        EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class, next).setup().get();
        // The fields are typed into only after editable becomes true.
        waitFor(() -> editor.editable);

        editor.getBinding().displayNameEditText.setText("Alice Liddell");
        editor.getBinding().noteEditText.setText("Through the looking glass");
        // A RoboMenuItem carrying the save id calls the save handler directly, without inflating
        // or showing the menu.
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        // The editor finishes once the save is done, so waiting for isFinishing makes sure the
        // server has the new profile before it is queried.
        waitFor(editor::isFinishing);

        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + server.address()
                + "/api/v1/accounts/verify_credentials").openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + token);
        // A Scanner with the \A delimiter reads the whole response body as a single token.
        JSONObject account = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        assertEquals("Alice Liddell", account.getString("display_name"));
        // The note is read from source, where verify_credentials returns the plain text the user
        // entered.
        assertEquals("Through the looking glass", account.getJSONObject("source").getString("note"));
    }

    /**
     * An account without fields gets one blank field to fill (StatusFetchCoroutine3); a field added beside it in the
     * field editor (ShoutboxAdapter mode 1) and typed into is saved with the profile, the blank one dropped.
     */
    @Test
    public void savesAnAddedField() throws Exception {
        StandInLogin.login(server, "alice");
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        ((SettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.hub_container)).findPreference("ACCOUNT").performClick();
        ((AccountSettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                .findPreference("editProfile").performClick();
        EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        waitFor(() -> editor.editable);

        editor.getBinding().addFieldButton.performClick();
        RecyclerView list = editor.getBinding().fieldList;
        // The list is measured and laid out by hand on each poll, because its rows exist only
        // after layout. Two children are the blank field and the added one.
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1600);
            return list.getChildCount() == 2;
        });
        // Child 1 is the field added by the button, next to the blank one.
        CardEditorHolder row = (CardEditorHolder) list.getChildViewHolder(list.getChildAt(1));
        row.firstField.setText("Pronouns");
        row.secondField.setText("she/her");
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        waitFor(editor::isFinishing);

        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + server.address()
                + "/api/v1/accounts/verify_credentials").openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + token);
        JSONObject field = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next())
                .getJSONObject("source").getJSONArray("fields").getJSONObject(0);
        assertEquals("Pronouns", field.getString("name"));
        assertEquals("she/her", field.getString("value"));
    }

    /** A picked avatar goes through the crop screen, which loads it from its address; its save gives the editor the cropped image, which the save uploads. */
    @Test
    public void cropsThePickedAvatar() throws Exception {
        StandInLogin.login(server, "alice");
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        ((SettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.hub_container)).findPreference("ACCOUNT").performClick();
        ((AccountSettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                .findPreference("editProfile").performClick();
        EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        waitFor(() -> editor.editable);
        // A 40 by 40 PNG filled with red is written to the cache directory to be returned as the
        // picked image.
        File picked = new File(editor.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        editor.getBinding().avatarButton.performClick();
        // The avatar button starts a picker. Its recorded intent is answered with the file's URI,
        // as a picker would answer.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropIntent = shadowOf(editor).getNextStartedActivity();
        assertEquals(ImageCropActivity.class.getName(), cropIntent.getComponent().getClassName());
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, cropIntent).setup().get();
        // The crop screen loads the image asynchronously, so the wait polls until it has an image
        // rectangle.
        waitFor(crop, () -> crop.getBinding().cropImageView.getWholeImageRect() != null);
        crop.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        waitFor(crop::isFinishing);
        ShadowActivity cropShadow = shadowOf(crop);
        assertEquals(Activity.RESULT_OK, cropShadow.getResultCode());
        // The crop result is passed back to the editor with the same intent the editor started, so
        // the editor matches it to its crop request.
        shadowOf(editor).receiveResult(cropIntent, Activity.RESULT_OK, cropShadow.getResultIntent());
        // The cropped file is set on the view model asynchronously before saving is possible.
        waitFor(() -> editor.getViewModel().avatarFileState.getValue() != null);

        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        waitFor(editor::isFinishing);
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + server.address()
                + "/api/v1/accounts/verify_credentials").openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + token);
        String avatar = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getString("avatar");
        Bitmap served = BitmapFactory.decodeStream(new URL(avatar).openStream());
        // The source image is red all over, so any crop keeps red at the centre of the served
        // avatar.
        assertEquals(Color.RED, served.getPixel(served.getWidth() / 2, served.getHeight() / 2));
    }
}
