package com.fenbevex.tusky;

import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.channels.SendChannel;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountManager;
import unnamed.ActionSink;

/** The notifications pane follows its view model's events: a refresh lists what came since, an action opens a thread; a follow and a move have their own rows. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsPaneEventsTest {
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
    public void refreshAndActionEvents() throws Exception {
        // bob logs in only to get a token for his requests; alice logs in last, and her intent
        // opens MainActivity.
        Account bob = StandInLogin.loginAs(server, "bob");
        Intent main = StandInLogin.login(server, "alice");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        screen.binding.viewPager.setCurrentItem(1, false);
        View root = screen.getWindow().getDecorView();
        // Waits for both the ActionSink fragment and its view before the pane is used.
        waitFor(root, () -> pane(screen) != null && pane(screen).getView() != null);
        ActionSink pane = pane(screen);
        // The first load is over (nothing to list yet), so the refresh below is the last load to finish.
        waitFor(root, () -> has(root, screen.getString(social.ree.chudsky.R.string.message_empty)));

        // "%20%40" encodes " @", giving the text "later @alice" that is awaited below.
        Screens.request(server, bob, "POST", "/api/v1/statuses", "status=later%20%40alice");
        SendChannel<Object> refresh = pane.viewModel().eventChannel;
        // send is a suspend call, so runBlocking performs it; Unit on eventChannel asks the pane
        // to reload.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> refresh.send(Unit.INSTANCE, c));
        waitFor(root, () -> has(root, "later @alice"));

        // Only the started intent is checked, so the id 42 need not name a real status.
        pane.viewModel().actionEvents.send("42");
        // peek leaves the intent in place for getNextStartedActivity to take.
        waitFor(root, () -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        Intent thread = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ViewThreadActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("42", thread.getStringExtra("id"));
    }

    /** A follow lists the follower's name, handle and avatar under "… followed you", and a touch opens the follower; a move names where the account went. */
    @Test
    public void followAndMoveRows() throws Exception {
        server.stop();
        server = MastodonStandIn.start(0, "pleroma");
        Account bob = StandInLogin.loginAs(server, "bob");
        StandInLogin.loginAs(server, "carol");
        Intent main = StandInLogin.login(server, "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        // A PATCH gives bob a display name that differs from his handle, so name and handle can be
        // told apart in the row.
        new OkHttpClient().newCall(new Request.Builder().url("http://" + server.address() + "/api/v1/accounts/update_credentials")
                .header("Authorization", "Bearer " + bob.accessToken).patch(new FormBody.Builder().add("display_name", "Bob Builder").build())
                .build()).execute().close();
        Screens.request(server, alice, "POST", "/api/v1/accounts/" + bob.accountId + "/follow", "");
        // bob's follow of alice is what yields her "followed you" notification.
        Screens.request(server, bob, "POST", "/api/v1/accounts/" + alice.accountId + "/follow", "");
        // bob moves to carol, which yields the move row naming carol.
        Screens.request(server, bob, "POST", "/api/pleroma/move_account", "target_account=carol");

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        screen.binding.viewPager.setCurrentItem(1, false);
        View root = screen.getWindow().getDecorView();
        waitFor(root, () -> Screens.shows(root, "Bob Builder followed you") && Screens.shows(root, "Account moved: carol"));
        // The follow line's parent is the row; name, handle and avatar are looked up inside it.
        View row = (View) Screens.findText(root, "Bob Builder followed you").getParent();
        TextView name = row.findViewById(R.id.notification_display_name);
        assertEquals("Bob Builder", name.getText().toString());
        assertEquals("@bob", ((TextView) row.findViewById(R.id.notification_username)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.notification_avatar)).getDrawable());
        // A touch at offset 0 of the name is expected to open bob's profile by his account id.
        Screens.touch(root, name, 0);
        waitFor(root, () -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        Intent profile = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(bob.accountId, profile.getStringExtra("id"));
    }

    /**
     * The first ActionSink fragment, or null while none is attached.
     */
    private static ActionSink pane(MainActivity screen) {
        return (ActionSink) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ActionSink).findFirst().orElse(null);
    }

    /**
     * Depth-first contains-match over the view tree: true if any TextView's text holds part.
     */
    private static boolean has(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (has(((ViewGroup) view).getChildAt(i), part)) {
                return true;
            }
        }
        return false;
    }
}
