/*
 * Logs alice in to a MastodonStandIn server started with "pleroma" and gives her account a Home
 * tab and a Chats tab. It then drives MainActivity to the Chats page, checks that its only row
 * reads "Shoutbox", and clicks it. The intent that click records is built into a real
 * ShoutboxActivity, which must report a live state before a message is typed and sent. The test
 * checks both the rendered message row and the server's record of shouts. Each test gets its own
 * server, which tearDown stops.
 */
package com.fenbevex.tusky.components.chat.shoutbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.StandInLogin;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountManager;
import unnamed.DirectMessagesFragment;
import unnamed.SliderTabHelpers;

/** On a server with a shoutbox, the Chats tab's shoutbox row opens it; alice's message goes to the channel and shows. */
@RunWith(RobolectricTestRunner.class)
public class ShoutboxTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // Runs the androidx startup InitializationProvider under the app's authority, as the
        // platform would at app start, before any activity is built.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        server = MastodonStandIn.start(0, "pleroma");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void shoutboxRowOpensTheShoutboxWhereAMessageIsSent() throws Exception {
        AccountManager accounts = KoinJavaComponent.get(AccountManager.class);
        Intent main = StandInLogin.login(server, "alice");
        Account alice = accounts.activeAccount;
        // The tabs are saved before MainActivity is built, so it reads exactly two tabs, with
        // Chats at index 1.
        alice.tabPreferences = List.of(SliderTabHelpers.createTab("Home", List.of()), SliderTabHelpers.createTab("Chats", List.of()));
        accounts.saveAccount(alice);

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Jumps straight to index 1, the Chats tab, with no page animation.
        screen.binding.viewPager.setCurrentItem(1, false);
        // A one-element array lets the lambda below store the list it finds, since the lambda can
        // only capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            View root = screen.getWindow().getDecorView();
            // Nothing lays the window out on its own here, so each poll measures and lays it out
            // at 1080x1920 so the RecyclerView creates its child views.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            // The fragments are rescanned on every poll because the DirectMessagesFragment and its
            // view may only appear after a few polls.
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof DirectMessagesFragment && f.getView() != null) list[0] = f.getView().findViewById(R.id.recyclerView);
            }
            // Exactly one child means the shoutbox row is the page's only entry.
            return list[0] != null && list[0].getChildCount() == 1;
        });
        assertEquals("Shoutbox", ((TextView) list[0].getChildAt(0).findViewById(R.id.status_display_name)).getText().toString());
        list[0].getChildAt(0).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShoutboxActivity.class.getName(), started.getComponent().getClassName());

        ShoutboxActivity shoutbox = Robolectric.buildActivity(ShoutboxActivity.class, started).setup().get();
        // The null check comes first because state may not be set yet while the activity connects.
        waitFor(() -> shoutbox.state != null && shoutbox.state.live);
        shoutbox.binding.editText.setText("hello everyone");
        shoutbox.binding.sendButton.performClick();
        RecyclerView messages = shoutbox.binding.recyclerView;
        waitFor(() -> {
            // The message list is laid out by hand on each poll, as on the main screen, so the
            // sent message gets a child view.
            messages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            messages.layout(0, 0, 1080, 1600);
            return messages.getChildCount() == 1;
        });
        assertEquals("hello everyone", ((TextView) messages.getChildAt(0).findViewById(R.id.content)).getText().toString());
        // The server records each shout as "name: text", so alice's message reads "alice: hello
        // everyone".
        assertEquals(List.of("alice: hello everyone"), server.shouts());
    }
}
