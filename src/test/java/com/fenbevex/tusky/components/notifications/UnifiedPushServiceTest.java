package com.fenbevex.tusky.components.notifications;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.Screens;
import com.fenbevex.tusky.StandInLogin;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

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
import org.unifiedpush.android.connector.DistributorStandIn;
import org.unifiedpush.android.connector.data.PublicKeySet;
import org.unifiedpush.android.connector.data.PushEndpoint;
import org.unifiedpush.android.connector.data.PushMessage;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountManager;

/**
 * What the UnifiedPush distributor delivers to the app's push service for the logged-in account: a
 * message queues the account's notification check, a new endpoint the work that subscribes it on its server;
 * the main screen's registration and a server's push run the whole chain.
 */
@RunWith(RobolectricTestRunner.class)
public class UnifiedPushServiceTest {
    private MastodonStandIn server;
    private Account alice;
    private UnifiedPushService service;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
        alice = StandInLogin.loginAs(server, "alice");
        service = Robolectric.buildService(UnifiedPushService.class).create().get();
        // WorkManager outlives a test: the works an earlier one queued go.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).pruneWork().getResult().get();
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void pushMessageQueuesTheAccountsNotificationCheck() throws Exception {
        service.onMessage(new PushMessage(new byte[0]), String.valueOf(alice.id));
        WorkSpec check = queued("checkPushedNotifications" + alice.id);
        assertEquals(NotificationWorker.class.getName(), check.workerClassName);
        assertEquals(alice.id, check.input.getLong("pushedAccountId", -1L));
        assertEquals(1L, check.input.getLong("pushGeneration", -1L));
    }

    @Test
    public void newEndpointIsSubscribedOnTheAccountsServer() throws Exception {
        service.onNewEndpoint(new PushEndpoint("https://push.example/up/alice", new PublicKeySet("BPublicKey", "authSecret")),
                String.valueOf(alice.id));
        WorkSpec subscribe = queued("pushSubscription" + alice.id);
        assertEquals(UnifiedPushWorker.class.getName(), subscribe.workerClassName);

        assertEquals(ListenableWorker.Result.success(), run(subscribe));

        assertEquals("https://push.example/up/alice", server.pushEndpointOf("alice"));
        Account saved = KoinJavaComponent.<AccountManager>get(AccountManager.class).getAccountById(alice.id);
        assertEquals("https://push.example/up/alice", saved.unifiedPushUrl);
    }

    /**
     * The main screen registers the accounts with the distributor (the stand-in in stubs), whose endpoint the
     * service has subscribed on alice's server; bob's mention of alice is pushed there, and the push becomes
     * her system notification.
     */
    @Test
    public void mainScreenRegistersAndAPushedMentionIsNotified() throws Exception {
        Account bob = StandInLogin.loginAs(server, "bob");
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("account_id", alice.id)).setup();
        Intent[] event = new Intent[1];
        for (int i = 0; i < 2; i++) {
            // Each account's endpoint, as the distributor delivers it.
            Screens.waitFor(() -> (event[0] = Screens.nextStarted(UnifiedPushService.class)) != null);
            Robolectric.buildService(UnifiedPushService.class, event[0]).create().startCommand(0, 1);
        }
        run(queued("pushSubscription" + alice.id));
        assertEquals(DistributorStandIn.get().endpointOf(String.valueOf(alice.id)), server.pushEndpointOf("alice"));

        String mention = Screens.idOf(Screens.request(server, bob, "POST", "/api/v1/statuses", "status=hello%20%40alice"));
        Screens.waitFor(() -> (event[0] = Screens.nextStarted(UnifiedPushService.class)) != null);
        Robolectric.buildService(UnifiedPushService.class, event[0]).create().startCommand(0, 1);
        assertEquals(ListenableWorker.Result.success(), run(queued("checkPushedNotifications" + alice.id)));
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
        // the shown notification is in the list that dismissing it empties (NotificationClearBroadcastReceiver)
        assertEquals("[\"" + mention + "\"]", KoinJavaComponent.<AccountManager>get(AccountManager.class).getAccountById(alice.id).activeNotifications);
    }

    /** Runs the work as WorkManager runs it, with its input, made by the app's worker factory. */
    private static ListenableWorker.Result run(WorkSpec work) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Executor direct = Runnable::run;
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), work.input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, direct, EmptyCoroutineContext.INSTANCE,
                new WorkManagerTaskExecutor(direct), null, null, null);
        ListenableWorker worker = ((Configuration.Provider) app).getWorkManagerConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(app, work.workerClassName, params);
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ((CoroutineWorker) worker).doWork(c));
    }

    /** The one work queued under this unique name, as WorkManager keeps it (read off the main thread, as Room wants). */
    private static WorkSpec queued(String name) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get();
        assertEquals(1, infos.size());
        String id = infos.get(0).getId().toString();
        return Executors.newSingleThreadExecutor().submit(() ->
                WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao().getWorkSpec(id)).get();
    }
}
