/*
 * Runs NotificationWorker once, by hand, against a MastodonStandIn server and checks what a single
 * pushed check produces. The test registers an OAuth app, gets tokens for two users through the
 * authorization-code flow in token(), and has the second user post a mention of the first. Every
 * HTTP exchange goes through request(), which fails the test on any status but 200. The first
 * user's Account is saved through the AccountManager taken from Koin, and the worker is built from
 * its class name with input that names that account, then run to completion on the test thread.
 * The outcome is read from three places: the shadowed NotificationManager, the saved Account and
 * the server's notifications marker.
 */
package com.fenbevex.tusky.components.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.field;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.Data;
import androidx.work.DefaultWorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.fenbevex.tusky.ChudskyApplicationKt;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountManager;

/**
 * A push for an account runs the check: the mention another user wrote on the stand-in becomes one
 * system notification, and the account's last id and the server's read marker move to it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationWorkerTest {
    /**
     * The same redirect URI is sent at app registration, at authorization and at the token
     * exchange, because OAuth requires the exchange to repeat the URI the code was issued for.
     */
    private static final String REDIRECT = "social.ree.chudsky://oauth";
    /**
     * A new server is started for each test in setUp and stopped in tearDown, so no test sees
     * another test's accounts or statuses.
     */
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
        // GlobalContext.get() throws unless Koin has already been started, so this line depends on
        // the test application having started it before setUp runs.
        GlobalContext.INSTANCE.get().setProperty(ChudskyApplicationKt.API_BASE_URL_PROPERTY, "http://dummy.placeholder/");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void pushedMentionIsShownAndMarked() throws Exception {
        // The JSON body of the registered app is kept whole, because token() reads both client_id
        // and client_secret from it.
        String app = request("POST", "/api/v1/apps", null, "client_name=Chudsky&scopes=read%20write&redirect_uris=" + URLEncoder.encode(REDIRECT, "UTF-8"));
        String alice = token(app, "alice");
        String bob = token(app, "bob");
        // The form text is the URL-encoded status that mentions the first user, and the id of the
        // created status is the value the worker is expected to end on.
        String mentionId = field(request("POST", "/api/v1/statuses", bob, "status=hello%20%40alice"), "id");

        Koin koin = GlobalContext.INSTANCE.get();
        // Java form of Koin's get<AccountManager>(): the Kotlin class of AccountManager, with no
        // qualifier and no parameters.
        AccountManager accounts = koin.get(JvmClassMappingKt.getKotlinClass(AccountManager.class), null, null);
        Account account = new Account(server.address(), alice, "1", "alice");
        account.isActive = true;
        // The account is saved before the input data is built, because the next lines read
        // account.id.
        accounts.saveAccount(account);

        Context context = RuntimeEnvironment.getApplication();
        // Each task handed to this executor runs at once on the calling thread, so any work the
        // parameters pass to it finishes inline.
        Executor direct = Runnable::run;
        // These are the same keys, with generation 1, that UnifiedPushService puts on the check it
        // queues.
        Data input = new Data.Builder().putLong("pushedAccountId", account.id).putLong("pushGeneration", 1L).build();
        // The run attempt count and the generation are both 0, and the direct executor serves both
        // as the background executor and inside the task executor.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, direct, EmptyCoroutineContext.INSTANCE,
                new WorkManagerTaskExecutor(direct), DefaultWorkerFactory.INSTANCE, null, null);
        // Made the way WorkManager makes it, from the class name.
        NotificationWorker worker = (NotificationWorker) DefaultWorkerFactory.INSTANCE.createWorkerWithDefaultFallback(
                context, NotificationWorker.class.getName(), params);
        // doWork is a suspend function, so Java calls it with the Continuation that runBlocking
        // supplies, and runBlocking blocks until the work returns.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> worker.doWork(c));

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Robolectric's shadow records every notification posted during the test, so this checks
        // that the single mention produced exactly one notification.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        // The check reads the field on the Account object that was saved above.
        assertEquals(mentionId, account.lastNotificationId);
        // The marker is fetched with the first user's token, and the check matches its JSON text
        // for last_read_id set to the mention's id.
        assertTrue(request("GET", "/api/v1/markers?timeline[]=notifications", alice, null).contains("\"last_read_id\":\"" + mentionId + "\""));
    }

    /**
     * Runs the authorization-code flow for one username: the authorize request yields a code in a
     * redirect, and that code is exchanged for the access token, which is returned.
     */
    private String token(String app, String username) throws Exception {
        String clientId = field(app, "client_id");
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + "/oauth/authorize?response_type=code&client_id="
                + clientId + "&redirect_uri=" + URLEncoder.encode(REDIRECT, "UTF-8") + "&scope=read%20write&username=" + username).openConnection();
        // Redirects are not followed, so the 302 itself is seen and its Location header still
        // holds the code.
        conn.setInstanceFollowRedirects(false);
        // Reading a header sends the request; if the response has no Location, the substring call
        // below throws a NullPointerException.
        String location = conn.getHeaderField("Location");
        conn.disconnect();
        String code = location.substring(location.indexOf("code=") + 5);
        return field(request("POST", "/oauth/token", null, "grant_type=authorization_code&code=" + code + "&client_id=" + clientId
                + "&client_secret=" + field(app, "client_secret") + "&redirect_uri=" + URLEncoder.encode(REDIRECT, "UTF-8")), "access_token");
    }

    /**
     * Sends a single request and returns the response body as UTF-8. A null token sends no
     * Authorization header, and a null form sends no body.
     */
    private String request(String method, String path, String token, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestMethod(method);
        if (token != null) conn.setRequestProperty("Authorization", "Bearer " + token);
        if (form != null) {
            // setDoOutput must be called before getOutputStream, and writing the body is what
            // makes the request carry form data.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // The status is asserted before the body is read, so a failing call is reported with its
        // code rather than as an IOException from getInputStream.
        assertEquals(200, conn.getResponseCode());
        String body = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        conn.disconnect();
        return body;
    }
}
