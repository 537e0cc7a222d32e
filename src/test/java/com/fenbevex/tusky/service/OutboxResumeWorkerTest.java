/*
 * Disables alice's account through the server's admin API so that a queued post fails, then waits
 * until the outbox row reads failed and the unique outbox_resume work is queued. It then enables
 * the account again, runs OutboxResumeWorker by hand with the app's own worker factory, and
 * expects success, an empty outbox and the post on the home timeline. The token field holds the
 * active account's token, and call signs every request with it.
 */
package com.fenbevex.tusky.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.fenbevex.tusky.Screens.checked;
import static com.fenbevex.tusky.Screens.waitFor;

import android.content.Context;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.db.AppDatabase;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;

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
import unnamed.AccountManager;
import unnamed.OutboxDao;
import unnamed.TootDraft;

/**
 * A post the server refused (the account was disabled) stays in the outbox and queues the outbox's
 * resume; once the account is enabled, the resume worker (made by the app's WorkManager configuration) posts it.
 */
@RunWith(RobolectricTestRunner.class)
public class OutboxResumeWorkerTest {
    private MastodonStandIn server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void failedPostIsResent() throws Exception {
        StandInLogin.login(server, "alice");
        // The token is read from the active account after login, and call uses it.
        token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        // verify_credentials gives the signed-in account's own id for the admin calls.
        String me = com.google.gson.JsonParser.parseString(call("GET", "/api/v1/accounts/verify_credentials"))
                .getAsJsonObject().get("id").getAsString();
        // With the account disabled the server refuses the post, so it stays in the outbox.
        call("POST", "/api/v1/admin/accounts/" + me + "/action?type=disable");
        Context context = RuntimeEnvironment.getApplication();
        // The service reads the post to send from the "toot" extra.
        Robolectric.buildService(SendTootService.class, new Intent(context, SendTootService.class)
                .putExtra("toot", new TootDraft("sent by the worker", "", "public", false, null, Collections.emptyList()))).create().startCommand(0, 1);
        OutboxDao outbox = KoinJavaComponent.<AppDatabase>get(AppDatabase.class).outboxDao();
        long end = System.currentTimeMillis() + 20_000;
        // Polls every 20 ms until an outbox row prints as failed; the assertion inside fails the
        // test once 20 seconds have passed.
        while (!(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> outbox.loadAll(c)).toString().contains("state=failed"))) {
            assertTrue("not failed in 20 s", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // The failed send queued the outbox's resume.
        waitFor(checked(() -> WorkManager.getInstance(context).getWorkInfosForUniqueWork("outbox_resume").get().size() == 1));
        // Enabled again so that the resend can go through.
        call("POST", "/api/v1/admin/accounts/" + me + "/enable");

        Executor direct = Runnable::run;
        // The worker needs no input, so Data.EMPTY is passed and every executor runs on this
        // thread.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, direct, EmptyCoroutineContext.INSTANCE,
                new WorkManagerTaskExecutor(direct), null, null, null);
        // The app's WorkManager configuration supplies the factory that gives the worker its
        // dependencies.
        ListenableWorker worker = ((Configuration.Provider) context).getWorkManagerConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(context, OutboxResumeWorker.class.getName(), params);
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ((OutboxResumeWorker) worker).doWork(c));

        assertEquals(ListenableWorker.Result.success(), result);
        // The outbox list printing as [] means the resent post was removed from it.
        assertEquals("[]", BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> outbox.loadAll(c)).toString());
        assertTrue(call("GET", "/api/v1/timelines/home").contains("sent by the worker"));
    }

    private String call(String method, String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        // The method is set explicitly; a POST here sends no body, since the action is given in
        // the path and query.
        conn.setRequestMethod(method);
        conn.setRequestProperty("Authorization", "Bearer " + token);
        String body = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        conn.disconnect();
        return body;
    }
}
