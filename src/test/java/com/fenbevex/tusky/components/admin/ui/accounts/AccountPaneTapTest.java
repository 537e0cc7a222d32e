package com.fenbevex.tusky.components.admin.ui.accounts;

import static com.fenbevex.tusky.Screens.await;
import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.openFromHub;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.Screens;
import com.fenbevex.tusky.Snackbars;
import com.fenbevex.tusky.StandInLogin;
import com.google.android.material.chip.Chip;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
 * are disabled. Tags and roles given and taken there show as the server keeps them, each change told once.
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

    /**
     * On Pleroma a sign-up approved is given two tags on its pane, one picked and one typed under "Other…" (Add
     * disabled while it is empty), and the first taken off by its chip's close icon: the chips follow the server
     * without the pane opened again, and "Tags saved" is told once for each.
     */
    @Test
    public void pleromaTagsFollowTheServer() throws Exception {
        start("pleroma");
        alice = StandInLogin.loginAs(server, "alice");
        request(server, alice, "POST", "/api/v1/accounts", "username=dora&reason=hi");
        Activity list = openFromHub(alice, "Accounts", AdminAccountsActivity.class);
        touch(list.getWindow().getDecorView(), "Pending");
        View pane = open(list, "@dora");
        act(pane, "Approve", "dora", server);
        Set<View> told = new HashSet<>();

        touch(pane, "Add tag");
        pick("media-force-nsfw");
        waitFor(pane, () -> Snackbars.told(pane, "Tags saved", told) == 1 && find(pane, "mrf_tag:media-force-nsfw") != null);
        assertTrue(shown("pleroma", "dora").contains("mrf_tag:media-force-nsfw"));

        touch(pane, "Add tag");
        pick("Other…");
        AlertDialog typed = (AlertDialog) ShadowDialog.getLatestDialog();
        View add = typed.getButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(add.isEnabled());
        Screens.findEditText(typed.getWindow().getDecorView()).setText("watch-dora");
        waitFor(typed.getWindow().getDecorView(), add::isEnabled);
        add.performClick();
        waitFor(pane, () -> Snackbars.told(pane, "Tags saved", told) == 2 && find(pane, "watch-dora") != null
                && find(pane, "mrf_tag:media-force-nsfw") != null);
        assertTrue(shown("pleroma", "dora").contains("watch-dora"));

        Chip chip = (Chip) find(pane, "mrf_tag:media-force-nsfw");
        waitFor(pane, chip::isEnabled);
        chip.performCloseIconClick();
        waitFor(pane, () -> Snackbars.told(pane, "Tags saved", told) == 3 && find(pane, "mrf_tag:media-force-nsfw") == null
                && find(pane, "watch-dora") != null);
        assertFalse(shown("pleroma", "dora").contains("mrf_tag:media-force-nsfw"));
        assertTrue(shown("pleroma", "dora").contains("watch-dora"));
        assertEquals(3, Snackbars.told(pane, "Tags saved", told));
    }

    /**
     * On Misskey an account is given two roles on its pane, then the first taken back by its chip's close icon:
     * the chips follow the server's role members, the picker offers only the roles not held, and "Role given" and
     * "Role removed" are told once for each.
     */
    @Test
    public void misskeyRolesFollowTheServer() throws Exception {
        MisskeyStandIn misskey = start("misskey").misskey();
        misskey.user("alice");
        Map<String, Object> bob = misskey.user("bob");
        Map<String, Object> helpers = misskey.role("Helpers", List.of());
        Map<String, Object> trusted = misskey.role("Trusted", List.of());
        Activity list = openFromHub(StandInLogin.loginAs(server, "alice"), "Accounts", AdminAccountsActivity.class);
        View pane = open(list, "@bob");
        Set<View> given = new HashSet<>();
        Set<View> removed = new HashSet<>();

        giveRole(pane, "Helpers", "Trusted");
        waitFor(pane, () -> Snackbars.told(pane, "Role given", given) == 1 && find(pane, "Helpers") != null);
        assertEquals(List.of(bob.get("id")), misskey.roleMemberIds(helpers));

        giveRole(pane, "Trusted");
        waitFor(pane, () -> Snackbars.told(pane, "Role given", given) == 2 && find(pane, "Trusted") != null && find(pane, "Helpers") != null);
        assertEquals(List.of(bob.get("id")), misskey.roleMemberIds(trusted));

        Chip chip = (Chip) find(pane, "Helpers");
        waitFor(pane, chip::isEnabled);
        chip.performCloseIconClick();
        waitFor(pane, () -> Snackbars.told(pane, "Role removed", removed) == 1 && find(pane, "Helpers") == null && find(pane, "Trusted") != null);
        assertEquals(List.of(), misskey.roleMemberIds(helpers));
        assertEquals(List.of(bob.get("id")), misskey.roleMemberIds(trusted));
        assertEquals(2, Snackbars.told(pane, "Role given", given));
        assertEquals(1, Snackbars.told(pane, "Role removed", removed));
    }

    /** Touches "Give a role", checks that the picker offers these roles (the first of them picked) and gives it for no end. */
    private static void giveRole(View pane, String... offered) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        touch(pane, "Give a role");
        waitFor(pane, () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        ListView roles = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(offered.length, roles.getAdapter().getCount());
        for (int i = 0; i < offered.length; i++) assertEquals(offered[i], String.valueOf(roles.getAdapter().getItem(i)));
        pick(offered[0]);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Where roles can end, the picker asks until when: "No end" stands chosen.
        ShadowLooper.idleMainLooper();
        if (ShadowDialog.getLatestDialog() != picker && ShadowDialog.getLatestDialog().isShowing()) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    /** Picks the item holding this text in the list of the dialog shown last. */
    private static void pick(String text) throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        waitFor(dialog.getWindow().getDecorView(), dialog::isShowing);
        ListView items = dialog.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (String.valueOf(items.getAdapter().getItem(i)).contains(text)) {
                items.performItemClick(items.getAdapter().getView(i, null, items), i, items.getAdapter().getItemId(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no " + text + " to pick");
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

    /** The list the view is a row of, or is in a row of; null outside a list. */
    private static RecyclerView listOf(View view) {
        for (Object v = view.getParent(); v instanceof View; v = ((View) v).getParent()) {
            if (v instanceof RecyclerView) return (RecyclerView) v;
        }
        return null;
    }

    /** A finger's tap on the text's row: down and up at its middle, dispatched to the window as the system does. */
    private static void touch(View root, String text) throws Exception {
        assertTrue("no " + text, await(root, text) != null);
        // As a user sees it: the rows shown and still (no row fading in), a button's row too.
        waitFor(root, () -> find(root, text) != null && !(listOf(row(root, text)) != null
                && listOf(row(root, text)).getItemAnimator().isRunning()));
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
