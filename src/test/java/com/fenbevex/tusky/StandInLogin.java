package com.fenbevex.tusky;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountManager;

/**
 * Carries a login on the login screen through against a Mastodon stand-in on this machine, doing
 * the browser's part: it types the instance, taps login, fetches the authorisation page that the
 * app opens (over plain HTTP, which is all the stand-in speaks), takes the redirect back to the
 * app and delivers it to the login screen, as the system does.
 */
public final class StandInLogin {
    private StandInLogin() {
    }

    /** Logs in on a new login screen as this user of the stand-in: the intent of the main screen. */
    public static Intent login(MastodonStandIn server, String username) throws Exception {
        return login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), username);
    }

    /** Logs in on a new login screen as this user of the stand-in: the account, now the active one. */
    public static Account loginAs(MastodonStandIn server, String username) throws Exception {
        login(server, username);
        return KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
    }

    /** The intent the login screen starts at the end (the main screen), or the failure. */
    public static Intent login(ActivityController<LoginActivity> controller, String instance, String username) throws Exception {
        String location = authorize(controller, instance, username);
        // The browser was in front; its redirect brings the login screen back.
        controller.pause().stop();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(location)));
        controller.restart().resume();
        try {
            return awaitStarted(null);
        } catch (IllegalStateException e) {
            throw new IllegalStateException("after the redirect: " + controller.get().getBinding().domainTextInputLayout.getError(), e);
        }
    }

    /** Types the instance, taps login and authorises in the browser's place: the redirect back to the app. */
    public static String authorize(ActivityController<LoginActivity> controller, String instance, String username) throws Exception {
        // The stand-in speaks plain HTTP.
        GlobalContext.INSTANCE.get().setProperty(ChudskyApplicationKt.API_BASE_URL_PROPERTY, "http://dummy.placeholder/");
        LoginActivity login = controller.get();
        login.getBinding().domainEditText.setText(instance);
        login.getBinding().loginButton.performClick();

        Intent browse;
        try {
            browse = awaitStarted(Intent.ACTION_VIEW);
        } catch (IllegalStateException e) {
            throw new IllegalStateException("before the browser: " + login.getBinding().domainTextInputLayout.getError(), e);
        }
        String authorize = browse.getDataString().replaceFirst("^https://", "http://");
        if (username != null) {
            authorize += "&username=" + URLEncoder.encode(username, "UTF-8");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(authorize).openConnection();
        connection.setInstanceFollowRedirects(false);
        int status = connection.getResponseCode();
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        if (status != 302 || location == null) {
            throw new IllegalStateException("authorisation page answered " + status + " for " + authorize);
        }
        return location;
    }

    /** Runs the main looper until the app starts an activity (with this action, when given). */
    static Intent awaitStarted(String action) throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] next = new Intent[1];
        try {
            Screens.waitFor(() -> (next[0] = app.getNextStartedActivity()) != null && (action == null || action.equals(next[0].getAction())));
        } catch (AssertionError e) {
            throw new IllegalStateException("no activity started in 20 s", e);
        }
        return next[0];
    }
}
