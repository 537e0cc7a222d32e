/*
 * Tests the maintenance screen against MastodonStandIn servers started as Misskey, as Pleroma, or
 * with no software name, where the test installs a GoToSocial admin client itself. Each test opens
 * the screen from the hub, finds a task card by its title text, and climbs to the card that is a
 * direct child of the screen's content, so that later lookups for the button, state and fields
 * stay inside that card. The card's button opens a confirmation dialog. After its positive button
 * is pressed, the test waits for the card's state text to start with Done and checks what the
 * server recorded: a cleaning count, purge entries or outbox mail.
 */
package com.fenbevex.tusky.components.admin.ui.server.maintenance;

import static org.junit.Assert.assertEquals;
import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.openFromHub;
import static com.fenbevex.tusky.Screens.useAdminStore;
import static com.fenbevex.tusky.Screens.waitFor;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.StandInLogin;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Retrofit;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountHolder;
import unnamed.AdminConnection;
import unnamed.AdminPermissions;
import unnamed.GoToSocialAdminClient;
import unnamed.SemanticVersion;
import unnamed.Software;
import unnamed.ModerationPermission;
import unnamed.Role2;
import unnamed.ServerCapabilities;

/**
 * On a GoToSocial server (the GoToSocial admin client against the stand-in, as GoToSocialHubTest
 * fakes it), the hub's maintenance row opens a card per task the server runs; the test e-mail's
 * card, filled in (kept as the task's draft) and confirmed, has the server send it, and the card says it
 * is done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class AdminMaintenanceTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // Started with no software name; the Misskey and Pleroma tests replace it, and the test
        // e-mail test uses it with its own GoToSocial client.
        server = MastodonStandIn.start(0);
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    /** On Misskey, the remote media card's task has the server clean its remote files, and the card says it is done. */
    @Test
    public void cleansMisskeyRemoteFiles() throws Exception {
        server.stop();
        server = MastodonStandIn.start(0, "misskey");
        Account alice = StandInLogin.loginAs(server, "alice");

        AdminMaintenanceActivity screen = openFromHub(alice, "Maintenance", AdminMaintenanceActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> find(root, "Remove cached remote media") != null);
        View card = find(root, "Remove cached remote media");
        // Lookups by id, such as button, are then made from this card view, so they cannot reach
        // another card's views.
        while (!(card.getParent() == screen.getBinding().content)) {
            card = (View) card.getParent();
        }
        card.findViewById(social.ree.chudsky.R.id.button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Copied to an effectively final local so the waitFor lambda can use it, since card itself
        // is reassigned in the loop.
        View shown = card;
        waitFor(screen, () -> ((TextView) shown.findViewById(social.ree.chudsky.R.id.state)).getText().toString().startsWith("Done"));
        // Exactly one clean was recorded, so the confirmation ran the task once.
        assertEquals(1, server.misskey().remoteFilesCleaned);
    }

    /**
     * On Pleroma, the media proxy card refuses an empty URL field without asking the server, then makes
     * two purges of two URLs each; the server keeps each purge and the card says it is done.
     */
    @Test
    public void purgesPleromaMediaProxy() throws Exception {
        server.stop();
        server = MastodonStandIn.start(0, "pleroma");
        Account alice = StandInLogin.loginAs(server, "alice");

        AdminMaintenanceActivity screen = openFromHub(alice, "Maintenance", AdminMaintenanceActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> find(root, "Purge media proxy cache") != null);
        View card = find(root, "Purge media proxy cache");
        while (!(card.getParent() == screen.getBinding().content)) {
            card = (View) card.getParent();
        }
        View shown = card;
        TextView state = shown.findViewById(social.ree.chudsky.R.id.state);
        // The first entry is empty, the second separates its two URLs with a comma and a space,
        // and the third with a newline.
        for (String urls : List.of("", "https://a.example/1.png, https://a.example/2.png", "https://b.example/3.png\nhttps://b.example/4.png")) {
            // The count the server should reach after this round: unchanged for the empty field
            // and one more otherwise, so starting from 0 it runs 0, 1, 2.
            int purged = server.maintenanceDone().size() + (urls.isEmpty() ? 0 : 1);
            ((TextInputLayout) shown.findViewById(social.ree.chudsky.R.id.urlsLayout)).getEditText().setText(urls);
            // Clears the state so the wait below cannot pass on the previous round's Done.
            state.setText("");
            shown.findViewById(social.ree.chudsky.R.id.button).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // An empty field ends in the card's error, the others in "Done" once the server kept the purge.
            waitFor(screen, () -> server.maintenanceDone().size() == purged && shown.findViewById(social.ree.chudsky.R.id.button).isEnabled()
                    && state.length() > 0 && state.getText().toString().startsWith("Done") != urls.isEmpty());
        }
        // Comma-separated and newline-separated input both end as the task name followed by the
        // URLs joined by single spaces, and the empty round added nothing.
        assertEquals(List.of("media_proxy_purge https://a.example/1.png https://a.example/2.png",
                "media_proxy_purge https://b.example/3.png https://b.example/4.png"), server.maintenanceDone());
    }

    @Test
    public void sendsTestEmail() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");

        // Capabilities for GoToSocial version 0.17.0; the client built on them reaches the started
        // server through the app's Retrofit from Koin, acting as the logged-in account.
        ServerCapabilities gts = new ServerCapabilities(Software.GOTOSOCIAL, new SemanticVersion(0, 17, 0), null, null, false, null);
        AccountHolder client = new GoToSocialAdminClient(new AdminConnection(alice, gts, KoinJavaComponent.get(Retrofit.class), new Gson()));
        // An ADMIN role with the VIEW_DEVOPS permission, handed to useAdminStore together with the
        // client before the screen opens.
        AdminPermissions admin = new AdminPermissions(Role2.ADMIN, null, Set.of(ModerationPermission.VIEW_DEVOPS));
        useAdminStore(client, admin);

        AdminMaintenanceActivity screen = openFromHub(alice, "Maintenance", AdminMaintenanceActivity.class);
        View root = screen.getWindow().getDecorView();
        // Waiting for both titles means the test e-mail card and the remote media card are shown
        // together for this client.
        waitFor(screen, () -> find(root, "Send a test email") != null && find(root, "Remove cached remote media") != null);

        View card = find(root, "Send a test email");
        while (!(card.getParent() == screen.getBinding().content)) {
            card = (View) card.getParent();
        }
        ((TextInputLayout) card.findViewById(social.ree.chudsky.R.id.emailLayout)).getEditText().setText("admin@example.org");
        ((TextInputLayout) card.findViewById(social.ree.chudsky.R.id.messageLayout)).getEditText().setText("hello");
        // Typing alone already stores the address in the view model's draft for TEST_EMAIL, before
        // any confirmation.
        assertEquals("admin@example.org", screen.getViewModel().draft(unnamed.AdminTask.TEST_EMAIL).getString("email"));
        card.findViewById(social.ree.chudsky.R.id.button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        View shown = card;
        waitFor(screen, () -> ((TextView) shown.findViewById(social.ree.chudsky.R.id.state)).getText().toString().startsWith("Done"));
        // The outbox entry joins the address and the message as address, colon, space, message,
        // and it is the only entry.
        assertEquals(List.of("admin@example.org: hello"), server.outbox());
    }
}
