/*
 * Runs login against a local server through the app's ApiService, Retrofit and OkHttp client. The
 * client is rebuilt with only an http base URL, and its interceptor fills in the host:port. Calls
 * made during login name the instance explicitly. After the account is saved as active,
 * verifyCredentials names nothing and still reaches the same server with the same token. The
 * second test shows that an authorization code can be exchanged only once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;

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
import retrofit2.HttpException;
import retrofit2.Retrofit;
import social.ree.chudsky.stubs.server.MastodonStandIn;

/**
 * Login against the stand-in server through the app's ApiService, Retrofit and OkHttp client (with its
 * PlaceholderHostInterceptor): register an app, exchange a code, read the account by the "domain" header
 * and then as the active account.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceLoginTest {
    /**
     * The same redirect has to appear in app registration, authorize and the token exchange for
     * the code to be accepted.
     */
    private static final String REDIRECT = "social.ree.chudsky://oauth";
    private MastodonStandIn server;
    private ApiService api;
    private Koin koin;
    private String instance;

    @Before
    public void setUp() throws Exception {
        // Port 0 picks a free port.
        server = MastodonStandIn.start(0);
        // The instance as the user types it at login.
        instance = server.address();
        // Adds the network module to the running Koin context so that the app's Retrofit can be
        // fetched.
        GlobalContext.INSTANCE.loadKoinModules(NetworkModuleKt.getNetworkModule(), false);
        koin = GlobalContext.INSTANCE.get();
        Retrofit retrofit = koin.get(JvmClassMappingKt.getKotlinClass(Retrofit.class), null, null);
        // The app's base URL is https on the placeholder host; the stand-in speaks plain HTTP, so only
        // the scheme changes here. The interceptor puts in the host:port.
        api = retrofit.newBuilder().baseUrl("http://dummy.placeholder/").build().create(ApiService.class);
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void registersAppExchangesCodeAndReadsAccount() throws Exception {
        // The registered scopes are wider than authorize's scope=read; the test only needs the
        // exchange to succeed.
        AppCredentials app = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                api.authenticateApp(instance, "Chudsky", REDIRECT, "read write follow push", "https://example.org", c));
        String code = authorize(app.getClientId(), "alice");
        AccessToken token = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                api.fetchOAuthToken(instance, app.getClientId(), app.getClientSecret(), REDIRECT, code, "authorization_code", c));
        assertNotNull(token.getAccessToken());
        Account3 account = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                api.accountVerifyCredentials(instance, "Bearer " + token.getAccessToken(), c));
        assertEquals("alice", account.getUsername());
        // The account URL is https with the instance's host:port, even though the connection
        // itself is plain HTTP.
        assertEquals("https://" + instance + "/@alice", account.getUrl());

        Account stored = new Account(instance, token.getAccessToken(), account.getId(), account.getUsername());
        stored.isActive = true;
        ((AccountManager) koin.get(JvmClassMappingKt.getKotlinClass(AccountManager.class), null, null)).saveAccount(stored);
        Account3 active = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api.verifyCredentials(c));
        assertEquals(account.getId(), active.getId());
    }

    @Test
    public void aCodeIsExchangedOnlyOnce() throws Exception {
        AppCredentials app = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                api.authenticateApp(instance, "Chudsky", REDIRECT, "read", "https://example.org", c));
        String code = authorize(app.getClientId(), "bob");
        // The first exchange succeeds; its token is not needed here.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                api.fetchOAuthToken(instance, app.getClientId(), app.getClientSecret(), REDIRECT, code, "authorization_code", c));
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                    api.fetchOAuthToken(instance, app.getClientId(), app.getClientSecret(), REDIRECT, code, "authorization_code", c));
            // AssertionError is not an HttpException, so it escapes the catch below and fails the
            // test.
            throw new AssertionError("second exchange of the same code succeeded");
        } catch (HttpException e) {
            // Retrofit throws HttpException for a non-2xx reply; reusing the code gives 400.
            assertEquals(400, e.code());
        }
    }

    /** The browser's part: the sign-in page redirects back to the app with a code. */
    private String authorize(String clientId, String username) throws Exception {
        URL url = new URL("http://" + instance + "/oauth/authorize?response_type=code&client_id=" + clientId
                + "&redirect_uri=" + java.net.URLEncoder.encode(REDIRECT, "UTF-8") + "&scope=read&username=" + username);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setInstanceFollowRedirects(false);
        // 302 is expected because redirects are not followed.
        assertEquals(302, conn.getResponseCode());
        String location = conn.getHeaderField("Location");
        conn.disconnect();
        // The code must be the first parameter after the redirect URI; location serves as the
        // failure message.
        assertTrue(location, location.startsWith(REDIRECT + "?code="));
        // Everything after "code=" (5 characters) is the code.
        return location.substring(location.indexOf("code=") + 5);
    }
}
