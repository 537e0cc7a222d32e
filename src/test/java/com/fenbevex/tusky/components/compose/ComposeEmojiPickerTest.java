package com.fenbevex.tusky.components.compose;

import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.Screens;
import com.fenbevex.tusky.StandInLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.Account;
import unnamed.CustomEmoji2;
import unnamed.EmojiPreferences;
import unnamed.EmojiPickerDialog;

/** The compose screen's emoji button opens the emoji picker, whose server emoji goes into the text and the recents. */
@RunWith(RobolectricTestRunner.class)
public class ComposeEmojiPickerTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    /**
     * The Unicode page lists the Unicode emojis; a picked one goes into the text and the Unicode recents, with nothing thrown.
     * On a 1080x1920 xhdpi screen, where the picker is at its tallest (680dp) and its sheet holds it whole.
     */
    @Test
    @Config(qualifiers = "w540dp-h960dp-xhdpi")
    public void pickedUnicodeEmojiIsInserted() throws Exception {
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        StandInLogin.loginAs(server, "alice");
        ComposeActivity screen = Robolectric.buildActivity(ComposeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ComposeActivity.class)).setup().get();
        screen.getBinding().emojiButton.performClick();
        waitFor(screen, () -> screen.getSupportFragmentManager().findFragmentByTag("CUSTOM_EMOJI_DIALOG") != null);
        EmojiPickerDialog picker = (EmojiPickerDialog) screen.getSupportFragmentManager().findFragmentByTag("CUSTOM_EMOJI_DIALOG");
        ViewPager2 pages = (ViewPager2) picker.binding.thirdView;
        picker.selectedPage = 2L;
        pages.setCurrentItem(pages.getAdapter().getItemCount() - 1, false);
        View sheet = picker.getDialog().getWindow().getDecorView();
        TextView grinning = Screens.await(sheet, "\uD83D\uDE00");
        assertNotNull("the Unicode page offers the grinning face", grinning);
        // The page's search field, below its full grid, lies whole on the sheet.
        View page = grinning;
        while (page.findViewById(R.id.search_input) == null) page = (View) page.getParent();
        View search = page.findViewById(R.id.search_input);
        waitFor(sheet, () -> search.getHeight() > 0);
        Rect shown = new Rect();
        assertTrue("the search field is on the sheet", search.getGlobalVisibleRect(shown) && shown.height() == search.getHeight());
        View picked = picker.binding.getLinearRoot();
        assertEquals("the sheet holds the whole picker", picked.getHeight(), ((View) picked.getParent()).getHeight());
        grinning.performClick();

        waitFor(screen, () -> screen.getBinding().composeEditField.getText().toString().contains("\uD83D\uDE00"));
        assertTrue(EmojiPreferences.getUnicodeRecents(KoinJavaComponent.get(SharedPreferences.class)).contains("\uD83D\uDE00"));
        assertTrue(thrown.toString(), thrown.isEmpty());
    }

    /** On a 1080x1920 screen, as Screens lays the sheet out. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void pickedServerEmojiIsInserted() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        request(server, alice, "POST", "/api/v1/pleroma/emoji/pack?name=blobs", "");
        request(server, alice, "POST", "/api/v1/pleroma/emoji/packs/files?name=blobs", "shortcode=blobcat&filename=blobcat.png");
        ComposeActivity screen = Robolectric.buildActivity(ComposeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ComposeActivity.class)).setup().get();
        waitFor(screen, () -> screen.getViewModel().customEmojis.getValue() != null && !screen.getViewModel().customEmojis.getValue().isEmpty());

        screen.getBinding().emojiButton.performClick();
        waitFor(screen, () -> screen.getSupportFragmentManager().findFragmentByTag("CUSTOM_EMOJI_DIALOG") != null);
        EmojiPickerDialog picker = (EmojiPickerDialog) screen.getSupportFragmentManager().findFragmentByTag("CUSTOM_EMOJI_DIALOG");
        View sheet = picker.getDialog().getWindow().getDecorView();
        assertNotNull("the server's emoji is offered", Screens.await(sheet, "blobcat"));
        // With the emoji's image in, the page's search field, below its grid, has height and lies whole on the sheet.
        // The cell is looked up each time in the sheet as it stands: the grid may bind the emoji to a new cell meanwhile,
        // and the pager may take the page it was first found on off the window (it opens on its first tab, turns to the
        // selected one, and changes its tabs when the server's emoji check answers).
        waitFor(sheet, () -> {
            View name = Screens.find(sheet, "blobcat");
            return name != null && ((ImageView) ((View) name.getParent()).findViewById(R.id.composeEmojiButton)).getDrawable() != null;
        });
        View page = Screens.await(sheet, "blobcat");
        while (page.findViewById(R.id.search_input) == null) page = (View) page.getParent();
        View search = page.findViewById(R.id.search_input);
        Rect shown = new Rect();
        assertTrue("the search field is on screen", search.getHeight() > 0 && search.getGlobalVisibleRect(shown) && shown.height() == search.getHeight());
        ((View) Screens.await(sheet, "blobcat").getParent()).performClick();

        waitFor(screen, () -> screen.getBinding().composeEditField.getText().toString().contains(":blobcat:"));
        waitFor(screen, () -> screen.getSupportFragmentManager().findFragmentByTag("CUSTOM_EMOJI_DIALOG") == null);
        // The pick is kept among the server's recent emojis, which the picker's recents page shows.
        List<CustomEmoji2> recents = EmojiPreferences.getCustomRecents(KoinJavaComponent.get(SharedPreferences.class), alice.domain);
        assertTrue(recents.stream().anyMatch(emoji -> "blobcat".equals(emoji.getShortcode())));
    }
}
