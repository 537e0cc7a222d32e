package com.fenbevex.tusky.components.admin;

import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.openFromHub;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.startup.InitializationProvider;
import com.fenbevex.tusky.Screens;
import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity;
import com.fenbevex.tusky.components.admin.ui.server.maintenance.AdminMaintenanceActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;

/** On GoToSocial, a domain permission draft's Remove, the maintenance tasks and other servers' emojis reach the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoToSocialAdminRoutesTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0, "gotosocial");
        com.fenbevex.tusky.Snackbars.reset();
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A draft's Remove draft drops it from the server and the list; the other draft stays. */
    @Test
    public void removesADraft() throws Exception {
        server.addPermissionDraft("spam.example");
        server.addPermissionDraft("ads.example");
        Account alice = StandInLogin.loginAs(server, "alice");
        AdminDomainSubscriptionsActivity screen = openFromHub(alice, "Domain subscriptions", AdminDomainSubscriptionsActivity.class);
        View root = screen.getWindow().getDecorView();
        screen.getBinding().tabLayout.getTabAt(1).select();
        waitFor(screen, () -> find(root, "spam.example") != null && find(root, "ads.example") != null);
        View row = find(root, "spam.example");
        while (row.findViewById(R.id.more) == null) row = (View) row.getParent();
        row.findViewById(R.id.more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        waitFor(screen, () -> find(root, "Draft removed") != null && find(root, "spam.example") == null && find(root, "ads.example") != null);
        assertEquals(List.of(), server.permissionExcludeDomains());
    }

    /** The remote media card cleans media older than the days typed, the emojis card refetches all servers', the keys card expires a domain's keys. */
    @Test
    public void runsMaintenanceTasks() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        AdminMaintenanceActivity screen = openFromHub(alice, "Maintenance", AdminMaintenanceActivity.class);
        waitFor(screen, () -> find(screen.getWindow().getDecorView(), "Expire cached keys") != null);
        String[][] tasks = {{"Remove cached remote media", "5"}, {"Refetch remote emojis", null}, {"Expire cached keys", "old.example"}};
        for (String[] task : tasks) {
            View card = card(screen, task[0]);
            if (task[1] != null) ((EditText) card.findViewById(task[1].equals("5") ? R.id.days : R.id.domain)).setText(task[1]);
            card.findViewById(R.id.button).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor(screen, () -> ((TextView) card.findViewById(R.id.state)).getText().toString().startsWith("Done"));
        }
        assertEquals(List.of("media_cleanup 5", "media_refetch all", "domain_keys_expire old.example"), server.maintenanceDone());
    }

    /** The emojis' Other servers tab lists the remote emojis; one is copied as the server's own, another disabled. */
    @Test
    public void copiesAndDisablesRemoteEmojis() throws Exception {
        server.addRemoteEmoji("blob", "x.example");
        server.addRemoteEmoji("cat", "y.example");
        Account alice = StandInLogin.loginAs(server, "alice");
        AdminEmojisActivity screen = openFromHub(alice, "Emojis", AdminEmojisActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> screen.getBinding().tabs.getTabCount() == 2);
        screen.getBinding().tabs.getTabAt(1).select();
        waitFor(screen, () -> find(root, "blob") != null && find(root, "cat") != null);

        sheet(root, "blob").findViewById(R.id.copyToServer).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(Screens.checked(() -> Screens.request(server, alice, "GET", "/api/v1/admin/custom_emojis?filter=domain:local", null).contains("\"blob\"")));

        sheet(root, "cat").findViewById(R.id.disable).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(screen, () -> Boolean.TRUE.equals(server.remoteEmojiDisabled("cat", "y.example")));
        assertEquals(false, server.remoteEmojiDisabled("blob", "x.example"));
    }

    private static android.app.Dialog sheet(View root, String shortcode) {
        View row = find(root, shortcode);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static View card(AdminMaintenanceActivity screen, String title) {
        View card = find(screen.getWindow().getDecorView(), title);
        while (card.getParent() != screen.getBinding().content) card = (View) card.getParent();
        return card;
    }
}
