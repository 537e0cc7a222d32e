/*
 * Both tests log an admin account into a local test server and create a sign-up and a report on
 * it. They then build a NotificationWorker from hand-made WorkerParameters, whose input names the
 * pushed account, and run doWork on the test thread. The first runs against the server started
 * with the flavor argument, where the app must post one notification per item under moderation
 * tags. It then fires the sign-up's Approve action and polls until the server shows the account
 * approved. The second restarts the server in its default flavor and checks that the two admin
 * notifications shown carry text naming the new account.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.idOf;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.waitFor;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import androidx.startup.InitializationProvider;
import androidx.work.Data;
import androidx.work.DefaultWorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.notifications.NotificationWorker;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import social.ree.chudsky.stubs.server.MastodonStandIn;

/**
 * On a server that notifies its admins of neither (Pleroma), the notifications check a push starts
 * finds the new sign-up and the new report and posts each for the admin; the sign-up's Approve
 * approves it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportNotifierTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0, "pleroma");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void newSignUpAndReportAreNotified() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The worker's notifications need this runtime permission to be shown.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // Runs the androidx startup initializers declared under this authority before the worker
        // is built.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        Account alice = StandInLogin.loginAs(server, "alice");
        // Registers a new account with a reason; the next request finds it among the pending ones.
        request(server, alice, "POST", "/api/v1/accounts", "username=bob&reason=hi");
        String bob = idOf(request(server, alice, "GET", "/api/v2/admin/accounts?status=pending", null));
        // The admin reports its own account here, which is enough to create a report.
        String report = idOf(request(server, alice, "POST", "/api/v1/reports", "account_id=" + alice.accountId + "&comment=spam"));

        // A direct executor runs each submitted task on the calling thread, so the worker's tasks
        // don't outlive runBlocking on some other thread.
        Executor direct = Runnable::run;
        // pushedAccountId carries the account's local id, not its server-side accountId.
        Data input = new Data.Builder().putLong("pushedAccountId", alice.id).build();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, direct, EmptyCoroutineContext.INSTANCE,
                new WorkManagerTaskExecutor(direct), DefaultWorkerFactory.INSTANCE, null, null);
        // Builds the worker by class name through the default factory, with the parameters above.
        NotificationWorker worker = (NotificationWorker) DefaultWorkerFactory.INSTANCE.createWorkerWithDefaultFallback(
                app, NotificationWorker.class.getName(), params);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> worker.doWork(c));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Tags follow moderation:<local account id>:<kind>:item:<server id>, each posted with
        // notification id 1.
        String prefix = "moderation:" + alice.id;
        assertNotNull(shadowOf(manager).getNotification(prefix + ":reports:item:" + report, 1));
        Notification signUp = shadowOf(manager).getNotification(prefix + ":sign_ups:item:" + bob, 1);
        assertEquals("Approve", signUp.actions[0].title.toString());
        // Sending the Approve action's PendingIntent starts the approval; it reaches the server
        // later, hence the polling.
        signUp.actions[0].actionIntent.send();
        waitFor(() -> {
            try {
                // A failed request counts as not yet approved, so the wait keeps polling.
                return request(server, alice, "GET", "/api/v1/admin/accounts/" + bob, null).contains("\"approved\":true");
            } catch (Exception e) {
                return false;
            }
        });
    }

    /**
     * On Mastodon the server notifies its admins itself: the push's check shows the server's admin.sign_up and
     * admin.report notifications as the admin's notifications.
     */
    @Test
    public void mastodonAdminNotificationsAreShown() throws Exception {
        // Replaces the server from setUp with one in the default flavor; tearDown then stops this
        // new one.
        server.stop();
        server = MastodonStandIn.start(0);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        Account alice = StandInLogin.loginAs(server, "alice");
        String signUp = request(server, alice, "POST", "/api/v1/accounts", "username=bob&reason=hi");
        // Built from the token in the sign-up answer, so the new account files the report, not the
        // admin.
        Account bob = new Account(server.address(), com.fenbevex.tusky.Screens.field(signUp, "access_token"), "0", "bob");
        request(server, bob, "POST", "/api/v1/reports", "account_id=" + alice.accountId + "&comment=spam");

        Executor direct = Runnable::run;
        Data input = new Data.Builder().putLong("pushedAccountId", alice.id).build();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, direct, EmptyCoroutineContext.INSTANCE,
                new WorkManagerTaskExecutor(direct), DefaultWorkerFactory.INSTANCE, null, null);
        NotificationWorker worker = (NotificationWorker) DefaultWorkerFactory.INSTANCE.createWorkerWithDefaultFallback(
                app, NotificationWorker.class.getName(), params);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> worker.doWork(c));

        java.util.List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // Two: one for the sign-up and one for the report, both created by the server for the
        // admin.
        assertEquals(2, shown.size());
        java.util.Set<String> texts = new java.util.HashSet<>();
        for (Notification n : shown) texts.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertTrue(texts.contains("@bob"));
        // String.valueOf turns a missing text into the word null, so this fails for any
        // notification shown without text.
        assertFalse(texts.contains("null"));
    }
}
