package com.fenbevex.tusky.components.notifications;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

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
import org.unifiedpush.android.connector.data.PublicKeySet;
import org.unifiedpush.android.connector.data.PushEndpoint;
import org.unifiedpush.android.connector.data.PushMessage;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountManager;

/**
 * What the UnifiedPush distributor delivers to the app's push service for the logged-in account: a
 * message queues the account's notification check, a new endpoint the work that subscribes it on its server.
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
    }

    @After
    public void tearDown() {
        server.stop();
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

        // Run as WorkManager runs it, with the work's input, made by the app's worker factory.
        Context app = RuntimeEnvironment.getApplication();
        Executor direct = Runnable::run;
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), subscribe.input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, direct, EmptyCoroutineContext.INSTANCE,
                new WorkManagerTaskExecutor(direct), null, null, null);
        ListenableWorker worker = ((Configuration.Provider) app).getWorkManagerConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(app, subscribe.workerClassName, params);
        assertEquals(ListenableWorker.Result.success(),
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ((UnifiedPushWorker) worker).doWork(c)));

        assertEquals("https://push.example/up/alice", server.pushEndpointOf("alice"));
        Account saved = KoinJavaComponent.<AccountManager>get(AccountManager.class).getAccountById(alice.id);
        assertEquals("https://push.example/up/alice", saved.unifiedPushUrl);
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
