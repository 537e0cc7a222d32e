package com.fenbevex.tusky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.fenbevex.tusky.Screens.field;
import static com.fenbevex.tusky.Screens.waitFor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;

import com.fenbevex.tusky.components.preference.PreferencesActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import org.koin.java.KoinJavaComponent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountManager;
import unnamed.ActionSink;
import unnamed.CoroutineUtilsKt;
import unnamed.EventHub;
import unnamed.NotificationsChangedEvent;
import unnamed.SettingsFragment2;

/** After login against the stand-in, the main screen's notifications tab lists what bob did (a mention saved as read, announcing it; a favourite and a follow) and filters and clears them. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTabTest {
    /**
     * Already percent-encoded, so it goes verbatim into both the authorize query and the token
     * form; both must carry the same value.
     */
    private static final String REDIRECT = "social.ree.chudsky%3A%2F%2Foauth";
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
    public void notificationsTabShowsMention() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        // bob's token is fetched after alice's login, so alice stays the active account.
        String bob = bobToken();
        String mention = field(request("/api/v1/statuses", bob, "status=hello%20%40alice"), "id");

        java.util.List<Object> events = new java.util.ArrayList<>();
        // Collected on an Unconfined scope, so each event is appended as soon as it is emitted,
        // starting before MainActivity is built.
        KoinJavaComponent.<EventHub>get(EventHub.class).collectEvents(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), (e, c) -> {
            events.add(e);
            return Unit.INSTANCE;
        });
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // A new account's default tabs are Home, Notifications, Local, Federated.
        screen.binding.viewPager.setCurrentItem(1, false);
        View root = screen.getWindow().getDecorView();
        waitFor(root, () -> has(root, "hello @alice"));
        assertTrue(has(root, "hello @alice"));
        // The listed mention (its notification takes the status' id) is saved as the account's last read one.
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        // Read from the app's SharedPreferences with the same helper the app uses.
        assertEquals(mention, CoroutineUtilsKt.getLastReadNotificationId(KoinJavaComponent.get(SharedPreferences.class), alice));
        // A fresh instance is compared, so the match goes by the event's equality on alice's id.
        assertTrue(events.contains(new NotificationsChangedEvent(alice.id)));
    }

    /**
     * Bob's favourite of alice's post and his follow are listed in her tab; the filter button hides the
     * favourites; the clear button empties the list and the server's.
     */
    @Test
    public void favouriteAndFollowAreFilteredAndCleared() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        // alice's post is made with her account, so bob's favourite of it gives her a
        // notification.
        String post = Screens.idOf(Screens.request(server, alice, "POST", "/api/v1/statuses", "status=lunch"));
        String bob = bobToken();
        request("/api/v1/statuses/" + post + "/favourite", bob, "");
        request("/api/v1/accounts/" + alice.accountId + "/follow", bob, "");

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        screen.binding.viewPager.setCurrentItem(1, false);
        View root = screen.getWindow().getDecorView();
        // Waits for both rows, so the filter below acts on a list that holds both kinds.
        waitFor(root, () -> has(root, "followed you") && has(root, "favourited your post"));
        ActionSink pane = (ActionSink) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ActionSink).findFirst().get();

        pane.layoutBinding.buttonFilter.performClick();
        android.view.Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        // Item 2 is checked to be Favourites before it is triggered; invoke on the menu item
        // performs it as a tap would.
        assertEquals("Favourites", menu.getItem(2).getTitle().toString());
        ReflectionHelpers.callInstanceMethod(menu.getItem(2), "invoke");
        waitFor(root, () -> !has(root, "favourited your post"));
        assertTrue(has(root, "followed you"));

        pane.layoutBinding.buttonClear.performClick();
        waitFor(root, () -> pane.getListAdapter().getItemCount() == 0);
        assertEquals("[]", Screens.request(server, alice, "GET", "/api/v1/notifications", null));
    }

    /** With nothing to list the pane says so (NotificationsScreenCollector); once its server is gone a reload's failure takes its place. */
    @Test
    public void emptyThenFailedScreen() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        screen.binding.viewPager.setCurrentItem(1, false);
        View root = screen.getWindow().getDecorView();
        waitFor(root, () -> has(root, screen.getString(social.ree.chudsky.R.string.message_empty)));
        ActionSink pane = (ActionSink) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ActionSink).findFirst().get();
        // After the empty first load the spinner is gone and pull-to-refresh is on.
        assertEquals(View.GONE, pane.layoutBinding.progressBar.getVisibility());
        assertTrue(pane.layoutBinding.swipeRefreshLayout.isEnabled());

        server.stop();
        // The server alice logged in to is stopped; a new instance is started for tearDown to
        // stop.
        server = MastodonStandIn.start(0);
        pane.onRefresh();
        // failed is the pane's own flag, polled until the reload has failed.
        waitFor(root, () -> pane.failed);
        assertEquals(View.VISIBLE, pane.layoutBinding.statusView.getVisibility());
        // In the failed state the status view shows and pull-to-refresh is off.
        assertTrue(!pane.layoutBinding.swipeRefreshLayout.isEnabled());
    }

    /** A tap on a notification opens what it is about: bob's mention its thread, his follow his profile. */
    @Test
    public void tapOpensPostOrAccount() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        String bob = bobToken();
        // The raw JSON is kept: its id is the thread's, and its account.id is bob's for the
        // profile check.
        String mention = request("/api/v1/statuses", bob, "status=hi%20%40alice");
        request("/api/v1/accounts/" + alice.accountId + "/follow", bob, "");

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        screen.binding.viewPager.setCurrentItem(1, false);
        View root = screen.getWindow().getDecorView();
        waitFor(root, () -> has(root, "followed you") && has(root, "hi @alice"));
        ((View) textView(root, "hi @alice").getParent()).performClick();
        Intent thread = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ViewThreadActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals(field(mention, "id"), thread.getStringExtra("id"));
        ((View) textView(root, "followed you").getParent()).performClick();
        Intent profile = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(com.google.gson.JsonParser.parseString(mention).getAsJsonObject().getAsJsonObject("account").get("id").getAsString(),
                profile.getStringExtra("id"));
    }

    /** A mention behind a content warning lists with its text hidden until "Show more"; a touch on @alice in its text opens her profile, not the thread. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mentionBehindWarningOpensOnShowMore() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        // spoiler_text=plans makes "plans" the warning shown while the text stays hidden.
        request("/api/v1/statuses", bobToken(), "status=hi%20%40alice%20at%20nine&spoiler_text=plans");

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        screen.binding.viewPager.setCurrentItem(1, false);
        View root = screen.getWindow().getDecorView();
        waitFor(root, () -> Screens.find(root, "plans") != null);
        // Before "Show more" the mention's text is not in the tree at all.
        assertEquals(null, Screens.find(root, "hi @alice at nine"));
        Screens.find(root, "Show more").performClick();
        waitFor(root, () -> Screens.find(root, "hi @alice at nine") != null);
        // Offset 5 falls inside "@alice": in "hi @alice at nine" the mention runs from offset 3 to
        // 8, and 5 is its "l".
        Screens.touch(root, (TextView) Screens.find(root, "hi @alice at nine"), 5);
        Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the intent that ended the wait.
        waitFor(root, () -> (started[0] = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(AccountActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(alice.accountId, started[0].getStringExtra("id"));
        Screens.layout(root);
        // After a layout pass no second activity starts, so the touch did not also open the
        // thread.
        assertEquals(null, org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
    }

    /** A sign-up and a report say what happened, as their system notifications do; only the sign-up still waiting offers Approve (not one approved or rejected). */
    @Test
    public void adminRowsSayWhatHappened() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        // Three sign-ups: carol is approved and erin rejected, while gina stays pending and is
        // reported by bob; each is looked up with pending=true before any action.
        Screens.request(server, alice, "POST", "/api/v1/accounts", "username=gina&reason=hi");
        Screens.request(server, alice, "POST", "/api/v1/accounts", "username=carol&reason=hi");
        String carol = Screens.request(server, alice, "GET", "/api/v1/admin/accounts?pending=true&username=carol", null);
        Screens.request(server, alice, "POST", "/api/v1/admin/accounts/" + Screens.idOf(carol) + "/approve", "");
        Screens.request(server, alice, "POST", "/api/v1/accounts", "username=erin&reason=hi");
        String erin = Screens.request(server, alice, "GET", "/api/v1/admin/accounts?pending=true&username=erin", null);
        Screens.request(server, alice, "POST", "/api/v1/admin/accounts/" + Screens.idOf(erin) + "/reject", "");
        String gina = Screens.request(server, alice, "GET", "/api/v1/admin/accounts?pending=true&username=gina", null);
        request("/api/v1/reports", bobToken(), "account_id=" + Screens.idOf(gina) + "&comment=spam");

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        screen.binding.viewPager.setCurrentItem(1, false);
        View root = screen.getWindow().getDecorView();
        // Each name appears between the same escape characters the rows use; carol and erin are
        // still listed as wanting to join after their approval or rejection.
        waitFor(root, () -> has(root, "\u2068gina\u2069 wants to join") && has(root, "\u2068carol\u2069 wants to join") && has(root, "\u2068erin\u2069 wants to join")
                && has(root, "bob reported gina"));
        // Matching the name with its closing escape character finds the sign-up row's title; for
        // gina, this passes over the line "bob reported gina".
        waitFor(root, () -> approveShown(textView(root, "gina\u2069")) && !approveShown(textView(root, "carol\u2069")) && !approveShown(textView(root, "erin\u2069")));
        // The report row, too, is expected to have no Approve button.
        assertTrue(!approveShown(textView(root, "bob reported")));
    }

    /** With Settings' "Hide admin notifications" on, the tab lists no sign-up, also after a pull; switched off again, the sign-up is back. */
    @Test
    public void hiddenAdminNotificationsAreNotListed() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        // A pending sign-up plus bob's follow, so the list has one admin row and one other.
        Screens.request(server, alice, "POST", "/api/v1/accounts", "username=dave&reason=hi");
        request("/api/v1/accounts/" + alice.accountId + "/follow", bobToken(), "");
        // Hidden before MainActivity is built, so the first load already leaves the sign-up out.
        switchHideAdmin();
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        screen.binding.viewPager.setCurrentItem(1, false);
        View root = screen.getWindow().getDecorView();
        // The follow row shows that the list loaded before the sign-up's absence is checked.
        waitFor(root, () -> has(root, "followed you"));
        assertFalse(has(root, "wants to join"));
        ActionSink pane = (ActionSink) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ActionSink).findFirst().get();
        pane.onRefresh();
        // Waits until the pull's reload has finished and the list is shown again.
        waitFor(root, () -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) pane.layoutBinding.swipeRefreshLayout).isRefreshing() && has(root, "followed you"));
        assertFalse(has(root, "wants to join"));

        switchHideAdmin();
        // A new MainActivity is built from the same login intent after the setting is switched
        // back.
        MainActivity fresh = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        fresh.binding.viewPager.setCurrentItem(1, false);
        waitFor(fresh, () -> has(fresh.getWindow().getDecorView(), "dave\u2069 wants to join"));
    }

    /** Settings › Notifications: flips "Hide admin notifications". */
    private static void switchHideAdmin() {
        // Opens the Notifications entry of the settings hub, then clicks the hide-admin preference
        // in the fragment it shows; each call flips the setting, so two calls restore it.
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        ((SettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.hub_container)).findPreference("NOTIFICATIONS").performClick();
        ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).findPreference("notificationsHideAdmin").performClick();
    }

    /** Whether the row of this title shows its Approve button. */
    private static boolean approveShown(TextView title) {
        // The child at index 2 of the title's parent is taken to be the Approve button.
        return ((ViewGroup) title.getParent()).getChildAt(2).getVisibility() == View.VISIBLE;
    }

    /** The text view under view whose text holds this text, or null. */
    private static TextView textView(View view, String part) {
        // Depth-first contains-match; returns the first TextView in child order whose text holds
        // part, or null.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = textView(((ViewGroup) view).getChildAt(i), part);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Registers an app, calls authorize with username=bob without following its redirect, takes
     * the code from the Location header, and exchanges it for bob's access token.
     */
    private String bobToken() throws Exception {
        String app = request("/api/v1/apps", null, "client_name=t&scopes=read%20write&redirect_uris=" + REDIRECT);
        HttpURLConnection auth = (HttpURLConnection) new URL("http://" + server.address() + "/oauth/authorize?response_type=code&client_id="
                + field(app, "client_id") + "&redirect_uri=" + REDIRECT + "&scope=read%20write&username=bob").openConnection();
        // Redirects are off, so the Location header carrying the code can be read.
        auth.setInstanceFollowRedirects(false);
        String location = auth.getHeaderField("Location");
        // The code is everything after "code=" (5 characters) to the end of the header.
        return field(request("/oauth/token", null, "grant_type=authorization_code&code=" + location.substring(location.indexOf("code=") + 5)
                + "&client_id=" + field(app, "client_id") + "&client_secret=" + field(app, "client_secret") + "&redirect_uri=" + REDIRECT), "access_token");
    }

    /**
     * Always a form POST, with a bearer token when one is given; it returns the reply body as
     * UTF-8, and a non-2xx reply makes getInputStream throw, which fails the test.
     */
    private String request(String path, String token, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        if (token != null) conn.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        conn.disconnect();
        return body;
    }

    /** Whether a text view under view holds this text. */
    private static boolean has(View view, String part) {
        // Same contains-match search as textView, returning only whether a match exists.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }
}
