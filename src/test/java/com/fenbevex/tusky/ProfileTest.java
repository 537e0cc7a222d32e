package com.fenbevex.tusky;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.time.Duration;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import com.fenbevex.tusky.components.compose.ComposeActivity;

import unnamed.AccountFragment;
import unnamed.AccountManager;
import unnamed.ComposeDraft;
import unnamed.RelationshipViewModel;

/**
 * Another account's profile shows its handle from the stand-in, its follow button follows it, its
 * menu blocks it, and its private note is saved on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // The manifest's androidx.startup initializers (EmojiCompat for the profile's texts), which
        // the system runs at process start and Robolectric does not.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void profileShowsAccountAndFollows() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "bob");
        String bobId = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accountId;
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");

        Activity screen = Robolectric.buildActivity(AccountActivity.class,
                AccountActivity.getIntent(RuntimeEnvironment.getApplication(), bobId)).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(waitFor(root, "@bob"));
        assertTrue(waitFor(root, "Follow"));
        // The header is a third of its width tall.
        View header = root.findViewById(R.id.accountHeaderImageView);
        assertTrue(header.getWidth() > 0 && header.getLayoutParams().height == header.getWidth() / 3);
        root.findViewById(R.id.accountFollowButton).performClick();
        assertTrue(waitFor(root, "Unfollow"));
        // The account's menu button opens the menu, whose mention button writes to the account.
        root.findViewById(R.id.accountFloatingActionButton).performClick();
        View mention = root.findViewById(R.id.accountFloatingActionButtonMention);
        assertTrue(mention.getVisibility() == View.VISIBLE);
        mention.performClick();
        Intent compose = shadowOf(screen).getNextStartedActivity();
        assertTrue(compose.getComponent().getClassName().equals(ComposeActivity.class.getName()));
        assertTrue(((ComposeDraft) compose.getParcelableExtra("COMPOSE_OPTIONS")).mentionedUsernames.contains("bob"));

        // The pane's account menu blocks the account once the dialog is confirmed.
        ((Toolbar) root.findViewById(R.id.accountToolbar)).getMenu().performIdentifierAction(R.id.action_block, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RelationshipViewModel viewModel = ((AccountFragment) ((AccountActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).getAccountViewModel();
        long end = System.currentTimeMillis() + 20_000;
        while (!viewModel.relationshipState.getValue().isBlocking() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(viewModel.relationshipState.getValue().isBlocking());
    }

    @Test
    public void privateNoteIsSaved() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "bob");
        String bobId = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accountId;
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");

        Activity screen = Robolectric.buildActivity(AccountActivity.class,
                AccountActivity.getIntent(RuntimeEnvironment.getApplication(), bobId)).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(waitFor(root, "@bob"));
        // The note editor saves typing only once the stored note has loaded with the relationship.
        RelationshipViewModel viewModel = ((AccountFragment) ((AccountActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).getAccountViewModel();
        long loaded = System.currentTimeMillis() + 20_000;
        while (viewModel.relationshipLabelState.getValue() == null && System.currentTimeMillis() < loaded) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        ((TextInputLayout) root.findViewById(R.id.accountNoteTextInputLayout)).getEditText().setText("Met at the meetup");
        View saved = root.findViewById(R.id.saveNoteInfo);
        // The save waits for a pause in the typing, so the main looper's clock is moved on.
        long end = System.currentTimeMillis() + 20_000;
        while (saved.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(saved.getVisibility() == View.VISIBLE);

        // A profile opened afresh shows the note the server stored.
        View again = Robolectric.buildActivity(AccountActivity.class,
                AccountActivity.getIntent(RuntimeEnvironment.getApplication(), bobId)).setup().get().getWindow().getDecorView();
        assertTrue(waitFor(again, "Met at the meetup"));
    }

    private static boolean waitFor(View root, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!shows(root, text) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Thread.sleep(20);
        }
        return shows(root, text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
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
