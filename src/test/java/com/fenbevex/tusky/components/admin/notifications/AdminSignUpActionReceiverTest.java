/*
 * Posts a sign-up notification for a pending account in the same way as the admin sign-up check,
 * fires its Approve action, and checks both the server and the updated notification. The pending
 * account's id comes from the server's admin accounts list. The account itself is loaded through
 * the backend of StatsRepository's ready state and handed to AdminNotifier as a one-item
 * SignUpBatch. The action's PendingIntent then reaches the receiver, whose asynchronous work the
 * two waitFor polls observe.
 */
package com.fenbevex.tusky.components.admin.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.waitFor;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.StandInLogin;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AdminNotifier;
import unnamed.AdminRoute;
import unnamed.AdminSection2;
import unnamed.ReadyState;
import unnamed.SignUpBatch;
import unnamed.StatsRepository;

/**
 * A sign-up waiting on the stand-in, loaded through the admin account's client and posted as the
 * sign-up check posts it, shows as a notification with Approve; firing Approve at the receiver
 * approves the account on the stand-in and the notification says so.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminSignUpActionReceiverTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, stopped in tearDown.
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void approveFromNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the notification permission so that AdminNotifier's notifications can be posted
        // under Robolectric.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        Account alice = StandInLogin.loginAs(server, "alice");
        request(server, alice, "POST", "/api/v1/accounts", "username=bob&reason=hi");
        // Takes the first "id" field of the pending accounts JSON, which the assertion below
        // requires to be present.
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"id\"\\s*:\\s*\"([^\"]+)\"")
                .matcher(request(server, alice, "GET", "/api/v2/admin/accounts?status=pending", null));
        assertTrue(id.find());
        String bob = id.group(1);

        // runBlocking calls the suspend functions from Java by passing the continuation c along.
        // fetchAccount's result is cast to ReadyState to reach its backend.
        ReadyState ready = (ReadyState) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> KoinJavaComponent.<StatsRepository>get(StatsRepository.class).fetchAccount(alice.id, c));
        List<Object> pending = new ArrayList<>();
        pending.add(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> ready.backend.getAccounts().fetchByName(bob, c)));
        // The route points taps at the SIGN_UPS section, and the batch gets its own copy of the
        // pending list.
        new AdminNotifier(app).postNotifications(alice,
                new SignUpBatch(new ArrayList<>(pending), new AdminRoute(AdminSection2.SIGN_UPS, null, 6), true));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The notification is keyed by the tag "moderation:<admin account
        // id>:sign_ups:item:<account id>" and id 1. The same key is read again after approval, so
        // the approval must update this notification rather than post another.
        Notification shown = shadowOf(manager).getNotification("moderation:" + alice.id + ":sign_ups:item:" + bob, 1);
        assertEquals("Approve", shown.actions[0].title.toString());
        shown.actions[0].actionIntent.send();
        // The receiver works asynchronously, so the server's approved flag is polled, and any
        // failed request counts as not yet approved.
        waitFor(() -> {
            try {
                return request(server, alice, "GET", "/api/v1/admin/accounts/" + bob, null).contains("\"approved\":true");
            } catch (Exception e) {
                return false;
            }
        });
        // The notification's text must finally read "@bob approved".
        waitFor(() -> "@bob approved".equals(String.valueOf(shadowOf(manager)
                .getNotification("moderation:" + alice.id + ":sign_ups:item:" + bob, 1).extras.getCharSequence(Notification.EXTRA_TEXT))));
    }
}
