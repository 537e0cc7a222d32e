package com.fenbevex.tusky.components.admin.ui.accounts;

import static com.fenbevex.tusky.Screens.await;
import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.openFromHub;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.StandInLogin;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import social.ree.chudsky.stubs.server.MisskeyStandIn;
import unnamed.Account;

/**
 * The admin account pane's rows answer a finger's tap after each action taken there: sign-ups approved from
 * the accounts list's Pending chip, then actions the new state brings, two in a row; while one runs, its rows
 * are disabled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class AccountPaneTapTest {
    private MastodonStandIn server;
    private Account alice;

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void mastodonPanesActAfterApproval() throws Exception {
        approveThenAct("mastodon", "\"disabled\":true", "\"silenced\":true");
    }

    @Test
    public void pleromaPanesActAfterApproval() throws Exception {
        approveThenAct("pleroma", "\"is_active\":false", "mrf_tag:sandbox");
    }

    /** On Misskey (12) an account is limited, then its limit lifted, from its pane. */
    @Test
    public void misskeyLimitsAndLifts() throws Exception {
        MisskeyStandIn misskey = start("misskey").misskey();
        misskey.version = "12.119.2";
        misskey.user("alice");
        Map<String, Object> bob = misskey.user("bob");
        Activity list = openFromHub(StandInLogin.loginAs(server, "alice"), "Accounts", AdminAccountsActivity.class);
        View pane = open(list, "@bob");
        act(pane, "Limit", "bob", misskey);
        waitFor(pane, () -> Boolean.TRUE.equals(bob.get("isSilenced")));
        act(pane, "Lift limit", "bob", misskey);
        waitFor(pane, () -> Boolean.FALSE.equals(bob.get("isSilenced")));
    }

    /** Two sign-ups approved, each pane's Disable login reaches the server; one account limited, then its limit lifted. */
    private void approveThenAct(String software, String disabled, String limited) throws Exception {
        start(software);
        alice = StandInLogin.loginAs(server, "alice");
        for (String name : new String[]{"dora", "eric"}) request(server, alice, "POST", "/api/v1/accounts", "username=" + name + "&reason=hi");
        Activity list = openFromHub(alice, "Accounts", AdminAccountsActivity.class);
        touch(list.getWindow().getDecorView(), "Pending");
        for (String name : new String[]{"dora", "eric"}) {
            View pane = open(list, "@" + name);
            act(pane, "Approve", name, server);
            act(pane, "Disable login", name, server);
            waitFor(pane, () -> shown(software, name).contains(disabled));
            if (name.equals("eric")) {
                act(pane, "Limit", name, server);
                waitFor(pane, () -> shown(software, name).contains(limited));
                act(pane, "Lift limit", name, server);
                waitFor(pane, () -> !shown(software, name).contains(limited));
            }
        }
    }

    private MastodonStandIn start(String software) throws Exception {
        server = MastodonStandIn.start(0, software);
        com.fenbevex.tusky.Snackbars.reset();
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        return server;
    }

    /** The account as the server's admin API shows it. */
    private String shown(String software, String name) {
        try {
            return request(server, alice, "GET", software.equals("pleroma") ? "/api/v1/pleroma/admin/users/" + name : "/api/v2/admin/accounts?username=" + name, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Touches the list's row of this handle: the pane it opens (in its own screen, or beside the list). */
    private static View open(Activity list, String handle) throws Exception {
        touch(list.getWindow().getDecorView(), handle);
        Intent started = shadowOf(list).getNextStartedActivity();
        View pane = started == null ? list.getWindow().getDecorView()
                : Robolectric.buildActivity(AdminAccountActivity.class, started).setup().get().getWindow().getDecorView();
        waitFor(pane, () -> find(pane, handle) != null && find(pane, "Profile") != null);
        return pane;
    }

    /**
     * Touches the action's row, typing the username and confirming where it asks in a dialog, the server (lock)
     * holding its answers until the pane shows the row disabled; then waits for the row to go.
     */
    private static void act(View pane, String action, String username, Object lock) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        synchronized (lock) {
            touch(pane, action);
            waitFor(pane, () -> !row(pane, action).isEnabled() || ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
            if (ShadowDialog.getLatestDialog() != before) {
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                TextView input = dialog.findViewById(R.id.confirmInput);
                if (input != null) input.setText(username);
                View ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                waitFor(dialog.getWindow().getDecorView(), ok::isEnabled);
                ok.performClick();
            }
            waitFor(pane, () -> !row(pane, action).isEnabled());
            assertEquals(0.5f, row(pane, action).getAlpha(), 0f);
        }
        waitFor(pane, () -> find(pane, action) == null);
    }

    /** The clickable row holding this text. */
    private static View row(View root, String text) {
        View row = find(root, text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        return row;
    }

    /** A finger's tap on the text's row: down and up at its middle, dispatched to the window as the system does. */
    private static void touch(View root, String text) throws Exception {
        assertTrue("no " + text, await(root, text) != null);
        // As a user sees it: the rows shown and still (no row fading in).
        waitFor(root, () -> find(root, text) != null && !(row(root, text).getParent() instanceof RecyclerView
                && ((RecyclerView) row(root, text).getParent()).getItemAnimator().isRunning()));
        View row = row(root, text);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() / 2f;
        float y = at[1] + row.getHeight() / 2f;
        assertTrue(text + " off the screen", y < root.getHeight());
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
