package com.fenbevex.tusky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.fenbevex.tusky.Screens.field;
import static com.fenbevex.tusky.Screens.waitFor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountManager;
import unnamed.CoroutineUtilsKt;
import unnamed.EventHub;
import unnamed.NotificationsChangedEvent;

/** After login against the stand-in, the main screen's notifications tab lists a mention that bob wrote and saves it as read, announcing it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTabTest {
    private static final String REDIRECT = "social.ree.chudsky%3A%2F%2Foauth";
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void notificationsTabShowsMention() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        String app = request("/api/v1/apps", null, "client_name=t&scopes=read%20write&redirect_uris=" + REDIRECT);
        HttpURLConnection auth = (HttpURLConnection) new URL("http://" + server.address() + "/oauth/authorize?response_type=code&client_id="
                + field(app, "client_id") + "&redirect_uri=" + REDIRECT + "&scope=read%20write&username=bob").openConnection();
        auth.setInstanceFollowRedirects(false);
        String location = auth.getHeaderField("Location");
        String bob = field(request("/oauth/token", null, "grant_type=authorization_code&code=" + location.substring(location.indexOf("code=") + 5)
                + "&client_id=" + field(app, "client_id") + "&client_secret=" + field(app, "client_secret") + "&redirect_uri=" + REDIRECT), "access_token");
        String mention = field(request("/api/v1/statuses", bob, "status=hello%20%40alice"), "id");

        java.util.List<Object> events = new java.util.ArrayList<>();
        KoinJavaComponent.<EventHub>get(EventHub.class).collectEvents(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), (e, c) -> {
            events.add(e);
            return Unit.INSTANCE;
        });
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // A new account's default tabs are Home, Notifications, Local, Federated.
        screen.binding.viewPager.setCurrentItem(1, false);
        View root = screen.getWindow().getDecorView();
        waitFor(root, () -> shows(root, "hello @alice"));
        assertTrue(shows(root, "hello @alice"));
        // The listed mention (its notification takes the status' id) is saved as the account's last read one.
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        assertEquals(mention, CoroutineUtilsKt.getLastReadNotificationId(KoinJavaComponent.get(SharedPreferences.class), alice));
        assertTrue(events.contains(new NotificationsChangedEvent(alice.id)));
    }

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

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
