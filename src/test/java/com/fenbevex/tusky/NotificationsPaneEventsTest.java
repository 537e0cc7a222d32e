package com.fenbevex.tusky;

import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.channels.SendChannel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.ActionSink;

/** The notifications pane follows its view model's events: a refresh lists what came since, an action opens a thread. */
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
        Account bob = StandInLogin.loginAs(server, "bob");
        Intent main = StandInLogin.login(server, "alice");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        screen.binding.viewPager.setCurrentItem(1, false);
        View root = screen.getWindow().getDecorView();
        waitFor(root, () -> pane(screen) != null && pane(screen).getView() != null);
        ActionSink pane = pane(screen);
        // The first load is over (nothing to list yet), so the refresh below is the last load to finish.
        waitFor(root, () -> has(root, screen.getString(social.ree.chudsky.R.string.message_empty)));

        Screens.request(server, bob, "POST", "/api/v1/statuses", "status=later%20%40alice");
        SendChannel<Object> refresh = pane.viewModel().eventChannel;
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> refresh.send(Unit.INSTANCE, c));
        waitFor(root, () -> has(root, "later @alice"));

        pane.viewModel().actionEvents.send("42");
        waitFor(root, () -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        Intent thread = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ViewThreadActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("42", thread.getStringExtra("id"));
    }

    private static ActionSink pane(MainActivity screen) {
        return (ActionSink) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ActionSink).findFirst().orElse(null);
    }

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
