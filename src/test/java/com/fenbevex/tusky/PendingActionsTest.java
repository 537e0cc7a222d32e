/*
 * Checks the offline favourite path: a post made over HTTP is shown on MainActivity and favourited
 * while the server is marked down, and the test then reads the account's first queued
 * PendingAction from CacheRepository and the unique work named pendingActions plus the account id.
 * runWorker builds PendingActionsWorker through the application's own WorkManager configuration
 * and runs doWork inline, so nothing waits on WorkManager's scheduling. The first test then checks
 * the server shows the favourite and the queue is empty; the second deletes the post before the
 * worker runs and checks the cached status stays unfavourited.
 */
package com.fenbevex.tusky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.fenbevex.tusky.Screens.await;
import static com.fenbevex.tusky.Screens.checked;
import static com.fenbevex.tusky.Screens.findText;
import static com.fenbevex.tusky.Screens.layout;
import static com.fenbevex.tusky.Screens.waitFor;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.fenbevex.tusky.components.store.actions.PendingActionsWorker;
import com.fenbevex.tusky.entity.Status;

import java.io.OutputStream;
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

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.AccountManager;
import unnamed.CacheRepository;
import unnamed.CacheRowsKt;
import unnamed.PendingAction;

/**
 * A favourite tapped on the home tab while the server is down is kept in the account's queue of
 * actions (the row shows it made) and sent by PendingActionsWorker once the server is up again.
 */
@RunWith(RobolectricTestRunner.class)
public class PendingActionsTest {
    /**
     * Made fresh per test in setUp and stopped in tearDown; post, get and the inline DELETE build
     * URLs from its address.
     */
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
    public void favouriteWhileServerIsDownIsSentByTheWorker() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        String id = post("status=kept+for+later");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View root = screen.getWindow().getDecorView();
        // The text view's parent is taken as the status row so its favourite button can be found.
        View row = (View) await(root, "kept for later").getParent();

        // Set before the click so the favourite request fails and has to be queued.
        server.setDown(true);
        row.findViewById(R.id.status_favourite).performClick();
        // Local id of the active account, both the queue owner and the suffix of the unique work
        // name.
        long account = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.id;
        CacheRepository cache = KoinJavaComponent.get(CacheRepository.class);
        // One-element array so the lambda can hand out the queued action, since a lambda can only
        // capture effectively final locals.
        PendingAction[] queued = new PendingAction[1];
        // Passes only once both the queued row exists and unique work is enqueued; get() blocks on
        // the future of work infos.
        waitFor(root, checked(() -> (queued[0] = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> cache.getPendingActionDao().firstForAccount(account, c))) != null
                && !WorkManager.getInstance(screen).getWorkInfosForUniqueWork("pendingActions" + account).get().isEmpty()));
        assertEquals("favourite", queued[0].kind);
        assertEquals(id, queued[0].targetId);
        // The row shows the favourite made.
        assertTrue(((at.connyduck.sparkbutton.SparkButton) ((View) findText(root, "kept for later").getParent()).findViewById(R.id.status_favourite)).v);

        // The server is back before runWorker so the queued favourite can be delivered.
        server.setDown(false);
        runWorker(screen, account);
        // A substring check on raw JSON, so it needs the server to write the pair with no space
        // around the colon.
        assertTrue(get("/api/v1/statuses/" + id).contains("\"favourited\":true"));
        assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> cache.getPendingActionDao().firstForAccount(account, c)));
    }

    /** A queued favourite of a post deleted meanwhile is dropped; the cached post was never shown as favourited. */
    @Test
    public void droppedActionLeavesTheCachedPostAsTheServerHadIt() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        String id = post("status=gone+soon");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View root = screen.getWindow().getDecorView();
        server.setDown(true);
        ((View) await(root, "gone soon").getParent()).findViewById(R.id.status_favourite).performClick();
        long account = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.id;
        CacheRepository cache = KoinJavaComponent.get(CacheRepository.class);
        // Waits only for the queued row; unlike the first test it does not check the enqueued
        // work.
        waitFor(root, checked(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> cache.getPendingActionDao().firstForAccount(account, c)) != null));
        server.setDown(false);
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        // Deleting the post over HTTP leaves the queued favourite aimed at a status that no longer
        // exists.
        HttpURLConnection delete = (HttpURLConnection) new URL("http://" + server.address() + "/api/v1/statuses/" + id).openConnection();
        delete.setRequestMethod("DELETE");
        delete.setRequestProperty("Authorization", "Bearer " + token);
        assertEquals(200, delete.getResponseCode());
        // runWorker still asserts success, so dropping the action must not fail the worker.
        runWorker(screen, account);
        layout(root);
        // statusesById is a top-level suspend function reached through CacheRowsKt with the
        // continuation; its map is keyed by status id, and a missing entry makes the next line
        // throw NullPointerException.
        Status cached = ((java.util.Map<String, Status>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> CacheRowsKt.statusesById(cache, account, Collections.singletonList(id), c))).get(id);
        assertFalse(cached.getFavourited());
    }

    /** Runs PendingActionsWorker for the account as WorkManager would (made by the app's worker factory). */
    private static void runWorker(Context context, long account) throws Exception {
        Context app = context.getApplicationContext();
        // Runs each task at once on the calling thread, used both as the background executor and
        // inside the task executor.
        Executor direct = Runnable::run;
        // The input data holds only the account id under the key owner; a random UUID serves as
        // the work id.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), new Data.Builder().putLong("owner", account).build(),
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, 0, direct, EmptyCoroutineContext.INSTANCE,
                new WorkManagerTaskExecutor(direct), null, null, null);
        // createWorkerWithDefaultFallback asks the app's factory first and falls back to building
        // the class by name if the factory returns null.
        ListenableWorker worker = ((Configuration.Provider) app).getWorkManagerConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(app, PendingActionsWorker.class.getName(), params);
        // doWork is a suspend function, hence runBlocking with the continuation; the cast requires
        // the created worker to be a PendingActionsWorker, and any result but success fails the
        // test.
        assertEquals(ListenableWorker.Result.success(),
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ((PendingActionsWorker) worker).doWork(c)));
    }

    private String post(String form) throws Exception {
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + "/api/v1/statuses").openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The regex only matches when id is the reply object's first key; otherwise replaceFirst
        // changes nothing and the whole reply comes back.
        return reply.replaceFirst("(?s)^\\{\"id\":\"([^\"]+)\".*", "$1");
    }

    /**
     * A plain GET, as no method is set, with the active account's token; the body is read as
     * UTF-8.
     */
    private String get(String path) throws Exception {
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestProperty("Authorization", "Bearer " + token);
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
