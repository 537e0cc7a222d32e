/*
 * Checks the emoji editor opened for a new emoji on a Pleroma-mode server: once two packs exist on
 * the server, the editor's category field offers exactly those two, and a shortcode holding a
 * space gets the invalid-shortcode error while the save button stays disabled.
 */
package com.fenbevex.tusky.components.admin.ui.server.emojis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.waitFor;

import android.content.Intent;
import android.widget.EditText;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.StandInLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;

/**
 * A new emoji's editor loads the server's packs as its categories (EmojiEditViewModel's refresh) and
 * shows a shortcode of other characters than letters, digits, '_' and '-' as invalid, with no save.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class AdminEmojiEditTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0, "pleroma");
        // Installs androidx.startup's InitializationProvider under the app's startup authority, so
        // the initializers it runs have run before any activity is built.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void loadsPacksAndRejectsAnInvalidShortcode() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // Two empty packs are made before the editor starts, so the category list it loads has a
        // known size of two.
        request(server, alice, "POST", "/api/v1/pleroma/emoji/pack?name=blobs", "");
        request(server, alice, "POST", "/api/v1/pleroma/emoji/pack?name=cats", "");

        AdminEmojiEditActivity editor = Robolectric.buildActivity(AdminEmojiEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdminEmojiEditActivity.class).putExtra("adminAccountId", alice.id)).setup().get();
        // Waits for the adapter to be set and to hold 2 entries, one per pack; a check made right
        // after setup could find no adapter yet.
        waitFor(editor, () -> editor.getBinding().categoryInput.getAdapter() != null
                && editor.getBinding().categoryInput.getAdapter().getCount() == 2);

        ((EditText) editor.findViewById(R.id.shortcodeInput)).setText("blob cat");
        // "blob cat" breaks the rule only through its space; the error shows once validation has
        // run, hence the wait.
        waitFor(editor, () -> editor.getBinding().shortcodeLayout.getError() != null);
        assertEquals(editor.getString(R.string.admin_server_emoji_shortcode_invalid), editor.getBinding().shortcodeLayout.getError().toString());
        assertFalse(editor.findViewById(R.id.saveButton).isEnabled());
    }
}
