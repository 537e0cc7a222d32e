/*
 * Robolectric tests of the domain-restriction editor, each against a new MastodonStandIn server.
 * openList installs the given admin client and an owner holding MANAGE_FEDERATION through
 * useAdminStore, opens AdminFederationActivity, and waits for its server info. Each test then
 * clicks the list's action button, builds the editor from the intent started for a result, fills
 * and saves it, and waits for it to finish. The saved restriction is read back with a plain
 * authenticated GET and checked as JSON text. Two tests use MastodonAdminApi (a suspension, and a
 * limit with no options). The third uses GoToSocialAdminClient with GoToSocial capabilities and
 * reads domain_limits. Only the first hands the editor's result back to the list to check its
 * snackbar and reload.
 */
package com.fenbevex.tusky.components.admin.ui.federation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.useAdminStore;
import static com.fenbevex.tusky.Screens.waitFor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.StandInLogin;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountHolder;
import unnamed.AdminConnection;
import unnamed.AdminPermissions;
import unnamed.AdminSection2;
import unnamed.BadgeFactory;
import unnamed.GoToSocialAdminClient;
import unnamed.MastodonAdminApi;
import unnamed.MediaFlag;
import unnamed.ModerationPermission;
import unnamed.Role2;
import unnamed.ServerCapabilities;
import unnamed.SemanticVersion;
import unnamed.Severity;
import unnamed.Software;

/**
 * The federation section's add button opens the restriction editor; a domain, a severity, an
 * option (MultiActionFunction's kind 2) and a public comment saved there become the stand-in's
 * domain block, and the list shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminRestrictionEditorTest {
    /**
     * Created in setUp and stopped in tearDown; the helper request reads its address.
     */
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // Started without a mode argument, unlike the Pleroma tests.
        server = MastodonStandIn.start(0);
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        // Snackbars is reset per test, after the initializers, and settled in tearDown.
        com.fenbevex.tusky.Snackbars.reset();
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void restrictsDomainFromEditor() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // The Mastodon admin client is built with unknown capabilities, the app's Retrofit from
        // Koin and a new Gson; openList hands it to the store.
        AccountHolder client = new MastodonAdminApi(new AdminConnection(alice, ServerCapabilities.UNKNOWN,
                KoinJavaComponent.get(Retrofit.class), new Gson()));
        AdminFederationActivity list = openList(alice, client);
        list.getBinding().actionButton.performClick();
        // The editor is started for a result, and its intent is kept so the result can be routed
        // back to the list later.
        Intent opened = shadowOf(list).getNextStartedActivityForResult().intent;

        AdminRestrictionEditorActivity editor = Robolectric.buildActivity(AdminRestrictionEditorActivity.class, opened).setup().get();
        // Waiting for the SUSPEND key means the get below cannot return null, which would fail the
        // cast and click.
        waitFor(editor, () -> editor.severityButtons.containsKey(Severity.SUSPEND));
        editor.getBinding().domainInput.setText("spam.example");
        // A block rejects media and reports by itself: it offers neither as an option.
        ((View) editor.severityButtons.get(Severity.SUSPEND)).performClick();
        editor.getBinding().publicCommentInput.setText("Spam");
        editor.getBinding().privateCommentInput.setText("Seen twice");
        // The save button sits in a nested binding of the same name.
        editor.getBinding().saveButton.saveButton.performClick();
        // A suspension is confirmed first.
        waitFor(editor, () -> editor.dialog != null);
        // The confirmation's positive button lets the save go ahead, after which the editor
        // finishes.
        editor.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(editor, editor::isFinishing);

        String blocks = request(alice, "/api/v1/admin/domain_blocks");
        // The response text is the failure message, so a mismatch prints the stored JSON.
        assertTrue(blocks, blocks.contains("\"domain\":\"spam.example\"") && blocks.contains("\"severity\":\"suspend\"")
                && blocks.contains("\"public_comment\":\"Spam\"") && blocks.contains("\"private_comment\":\"Seen twice\"")
                && blocks.contains("\"reject_media\":true"));
        // The recorded result is fed to the list by hand with RESULT_OK, using the editor's result
        // intent, as the system would deliver it.
        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // The list tells what was done, then reloads: the snackbar can time out before the reload arrives.
        waitFor(list, () -> com.fenbevex.tusky.Screens.findTrimmed(list.getWindow().getDecorView(), "spam.example blocked") != null);
        // Exactly one restriction is listed once the reload arrives.
        waitFor(list, () -> list.restrictionsAdapter.getItemCount() == 1);
    }

    /** A limit offers the rejections as options; saved with none ticked, it rejects nothing. */
    @Test
    public void limitWithNoOptionRejectsNothing() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        AdminFederationActivity list = openList(alice, new MastodonAdminApi(new AdminConnection(alice, ServerCapabilities.UNKNOWN,
                KoinJavaComponent.get(Retrofit.class), new Gson())));
        list.getBinding().actionButton.performClick();
        AdminRestrictionEditorActivity editor = Robolectric.buildActivity(AdminRestrictionEditorActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        waitFor(editor, () -> editor.severityButtons.containsKey(Severity.SILENCE));
        editor.getBinding().domainInput.setText("noisy.example");
        ((View) editor.severityButtons.get(Severity.SILENCE)).performClick();
        // Waiting for the REJECT_MEDIA box shows that the options are offered; none is ticked
        // before saving.
        waitFor(editor, () -> editor.checkBoxes.containsKey(MediaFlag.REJECT_MEDIA));
        editor.getBinding().saveButton.saveButton.performClick();
        // No dialog is clicked here: for a limit the save leads straight to the editor finishing.
        waitFor(editor, editor::isFinishing);

        String blocks = request(alice, "/api/v1/admin/domain_blocks");
        // Both rejection flags must be false on the server.
        assertTrue(blocks, blocks.contains("\"severity\":\"silence\"") && blocks.contains("\"reject_media\":false")
                && blocks.contains("\"reject_reports\":false"));
    }

    /**
     * On GoToSocial with domain limits, the content warning field shows for a limit (severity none), and the
     * warning typed there becomes the limit's.
     */
    @Test
    public void limitsDomainWithContentWarning() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // GoToSocial at version 0.21.0; the other constructor arguments are left null or false.
        ServerCapabilities gts = new ServerCapabilities(Software.GOTOSOCIAL, new SemanticVersion(0, 21, 0), null, null, false, null);
        AdminFederationActivity list = openList(alice,
                new GoToSocialAdminClient(new AdminConnection(alice, gts, KoinJavaComponent.get(Retrofit.class), new Gson())));
        list.getBinding().actionButton.performClick();
        AdminRestrictionEditorActivity editor = Robolectric.buildActivity(AdminRestrictionEditorActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        waitFor(editor, () -> editor.severityButtons.containsKey(Severity.NONE));
        editor.getBinding().domainInput.setText("loud.example");
        ((View) editor.severityButtons.get(Severity.NONE)).performClick();
        // The content warning layout becomes visible only after NONE is picked; the warning is
        // then typed into descriptionInput.
        waitFor(editor, () -> editor.getBinding().contentWarningLayout.getVisibility() == View.VISIBLE);
        editor.getBinding().descriptionInput.setText("Loud posts");
        editor.getBinding().saveButton.saveButton.performClick();
        waitFor(editor, editor::isFinishing);

        // Limits are read from domain_limits, not from domain_blocks as in the other tests.
        String limits = request(alice, "/api/v1/admin/domain_limits");
        assertTrue(limits, limits.contains("\"domain\":\"loud.example\"") && limits.contains("\"content_warning\":\"Loud posts\""));
    }

    /** The federation section for the account, its admin client the given one, loaded. */
    private static AdminFederationActivity openList(Account account, AccountHolder client) throws InterruptedException {
        // The owner's permissions hold only MANAGE_FEDERATION.
        AdminPermissions owner = new AdminPermissions(Role2.ADMIN, "Owner", Set.of(ModerationPermission.MANAGE_FEDERATION));
        // useAdminStore makes the federation screen use this client and these permissions for the
        // account.
        useAdminStore(client, owner);

        // The intent opens the FEDERATION section with no item, so the list itself shows.
        AdminFederationActivity list = Robolectric.buildActivity(AdminFederationActivity.class,
                BadgeFactory.createIntent(RuntimeEnvironment.getApplication(), account.id, AdminSection2.FEDERATION, null)).setup().get();
        // serverInfo.hidden turns non-null once the view model has loaded, so the list is ready
        // before its action button is clicked.
        waitFor(list, () -> list.getViewModel().serverInfo.hidden.getValue() != null);
        return list;
    }

    /**
     * Sends a GET with the account's bearer token; for a 4xx or 5xx answer HttpURLConnection's
     * getInputStream throws, which fails the test.
     */
    private String request(Account account, String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestProperty("Authorization", "Bearer " + account.accessToken);
        // The body is decoded as UTF-8 and trimmed before the contains checks.
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
    }
}
