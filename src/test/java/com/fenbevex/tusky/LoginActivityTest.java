/*
 * Checks the login screen's address handling and full sign-ins against a local MastodonStandIn
 * server, with StandInLogin filling the form, authorizing and awaiting the next screen. Each
 * server-backed test starts its own server and stops it in finally, so a failed assertion still
 * frees it. Results are read from the screen's binding, the started intent, and the AccountManager
 * and ServerInfoRepository singletons taken from Koin's global context by Kotlin class.
 */
package com.fenbevex.tusky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.context.GlobalContext;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.AccountManager;
import unnamed.SemanticVersion;
import unnamed.ServerCapabilities;
import unnamed.ServerInfoRepository;
import unnamed.Software;

import social.ree.chudsky.R;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Test
    public void mistypedAddressShowsInvalidDomain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The space fails domain validation, so the error lands on the domain input layout and the
        // form stays shown.
        login.getBinding().domainEditText.setText("mastodon social");
        login.getBinding().loginButton.performClick();
        assertEquals(login.getString(R.string.error_invalid_domain), login.getBinding().domainTextInputLayout.getError());
        assertEquals(View.VISIBLE, login.getBinding().loginInputLayout.getVisibility());
    }

    @Test
    public void loginAgainstAnInstanceStoresTheActiveAccountAndOpensMain() throws Exception {
        MastodonStandIn server = MastodonStandIn.start(0);
        try {
            ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
            // login drives the controller's screen through the server's sign-in and returns the
            // intent it started, expected to target the main screen.
            Intent main = StandInLogin.login(controller, server.address(), "alice");
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            // Koin is queried with the Kotlin class and null qualifier and parameters, the Java
            // form of its reified get.
            AccountManager accounts = GlobalContext.INSTANCE.get()
                    .get(JvmClassMappingKt.getKotlinClass(AccountManager.class), null, null);
            assertEquals("alice", accounts.activeAccount.username);
            assertEquals(server.address(), accounts.activeAccount.domain);
            assertTrue(accounts.activeAccount.isActive);
            // The login screen finishes itself once it has handed off to the main screen.
            assertTrue(controller.get().isFinishing());
            // The login loaded the server's instance information: its capabilities are known.
            ServerCapabilities capabilities = GlobalContext.INSTANCE.get()
                    .<ServerInfoRepository>get(JvmClassMappingKt.getKotlinClass(ServerInfoRepository.class), null, null)
                    .getCachedCapabilities(server.address());
            assertEquals(Software.MASTODON, capabilities.software);
            // The capabilities are read from the repository's cache by the server's address, and
            // the server reports itself as Mastodon 4.3.0.
            assertEquals(new SemanticVersion(4, 3, 0), capabilities.version);
        } finally {
            server.stop();
        }
    }

    @Test
    public void reauthorisationKeepsItsNoteWhenTheBrowserStartsTheScreenAfresh() throws Exception {
        MastodonStandIn server = MastodonStandIn.start(0);
        try {
            // LOGIN_MODE set to true starts the screen as a reauthorisation, the case in which the
            // reauthorize note is shown.
            Intent reauthorize = new Intent().putExtra(LoginActivity.LOGIN_MODE, true);
            ActivityController<LoginActivity> asking = Robolectric.buildActivity(LoginActivity.class, reauthorize).setup();
            // authorize stops at the browser step and returns the redirect URI that carries the
            // code back to the app.
            String redirect = StandInLogin.authorize(asking, server.address(), "alice");
            // The system let the screen go while the browser was in front.
            asking.pause().stop().destroy();
            // The fresh instance receives only the redirect as an ACTION_VIEW intent, without the
            // LOGIN_MODE extra, yet must still show the note.
            LoginActivity back = Robolectric.buildActivity(LoginActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).setup().get();
            assertEquals(View.VISIBLE, back.getBinding().reauthorizeTextView.getVisibility());
            // The completed code exchange then starts the main screen.
            assertEquals(MainActivity.class.getName(), StandInLogin.awaitStarted(null).getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void backingOutOfTheBrowserShowsTheFormAgain() throws Exception {
        MastodonStandIn server = MastodonStandIn.start(0);
        try {
            ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
            StandInLogin.authorize(controller, server.address(), "alice");
            // The user comes back from the browser without authorising.
            controller.pause().stop().restart().start().resume();
            assertEquals(View.VISIBLE, controller.get().getBinding().loginInputLayout.getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void addressIsReducedToItsHost() {
        // Surrounding spaces, scheme, path and letter case are dropped, and an @user@host handle
        // yields its host.
        assertEquals("example.org", LoginActivity.canonicalizeDomain(" https://Example.org/about "));
        assertEquals("example.org", LoginActivity.canonicalizeDomain("@someone@example.org"));
        // A numeric port is accepted; a word in the port place or a space inside the name is
        // rejected.
        assertTrue(LoginActivity.isValidDomain("127.0.0.1:8080"));
        assertFalse(LoginActivity.isValidDomain("example.org:web"));
        assertFalse(LoginActivity.isValidDomain("mastodon social"));
    }
}
