/*
 * Walks the domain import flow from the federation list to the server. The test signs in and
 * installs a MastodonAdminApi client with an owner role holding only MANAGE_FEDERATION through
 * useAdminStore. It opens the federation list, clicks its import item and builds the import screen
 * from the intent that click started. The picker gets a temporary text file through receiveResult,
 * and the test chooses the silence severity, saves and confirms. Finally it reads the server's
 * domain blocks to check that both domains are there and none is a suspension.
 */
package com.fenbevex.tusky.components.admin.ui.federation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.useAdminStore;
import static com.fenbevex.tusky.Screens.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.StandInLogin;
import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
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
import unnamed.MastodonAdminApi;
import unnamed.ModerationPermission;
import unnamed.Role2;
import unnamed.ServerCapabilities;
import unnamed.Severity;
import social.ree.chudsky.R;

/**
 * The federation list's import item opens the domain import; a picked file of two domains,
 * imported as limits, becomes two domain blocks on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminDomainImportTest {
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

    @Test
    public void importsDomainsFromFile() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        AccountHolder client = new MastodonAdminApi(new AdminConnection(alice, ServerCapabilities.UNKNOWN,
                KoinJavaComponent.get(Retrofit.class), new Gson()));
        AdminPermissions owner = new AdminPermissions(Role2.ADMIN, "Owner", Set.of(ModerationPermission.MANAGE_FEDERATION));
        useAdminStore(client, owner);

        AdminFederationActivity list = Robolectric.buildActivity(AdminFederationActivity.class,
                BadgeFactory.createIntent(RuntimeEnvironment.getApplication(), alice.id, AdminSection2.FEDERATION, null)).setup().get();
        // The menu is clicked only after serverInfo.hidden is set. The assertion requires
        // clickMenuItem to report that the import item was handled.
        waitFor(list, () -> list.getViewModel().serverInfo.hidden.getValue() != null);
        assertTrue(shadowOf(list).clickMenuItem(R.id.admin_federation_menu_import));
        // The import screen is started for a result, so its intent comes from the for-result queue
        // and the screen is built from it by hand.
        Intent opened = shadowOf(list).getNextStartedActivityForResult().intent;

        AdminDomainImportActivity screen = Robolectric.buildActivity(AdminDomainImportActivity.class, opened).setup().get();
        // The severity buttons are looked up by key later, so the test waits until SILENCE has
        // one.
        waitFor(screen, () -> screen.severityButtons.containsKey(Severity.SILENCE));
        File file = File.createTempFile("blocks", ".txt");
        // Three lines: two domains and a "#" comment line. The footer count of 2 expected below
        // leaves the comment line out.
        Files.writeString(file.toPath(), "spam.example\n# a note\nworse.example\n");
        screen.header.pickButton.performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(screen, () -> screen.footerAdapter.getItemCount() == 2);
        ((View) screen.severityButtons.get(Severity.SILENCE)).performClick();
        // Saving opens confirmDialog, whose positive button is pressed next to carry out the
        // import.
        screen.getBinding().saveBar.saveButton.performClick();
        screen.confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The server is queried only after the view model reports an outcome, so the GET sees the
        // finished import.
        waitFor(screen, () -> screen.getViewModel().uiState.getValue().outcome != null);

        String blocks = request(alice, "/api/v1/admin/domain_blocks");
        // The raw body is the failure message, and the substrings expect compact JSON with no
        // space after each colon.
        assertTrue(blocks, blocks.contains("\"domain\":\"spam.example\"") && blocks.contains("\"domain\":\"worse.example\"")
                && !blocks.contains("\"severity\":\"suspend\""));
    }

    /**
     * Plain GET with the account's bearer token; the body is trimmed before it is returned.
     */
    private String request(Account account, String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestProperty("Authorization", "Bearer " + account.accessToken);
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
    }
}
