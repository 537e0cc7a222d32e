package unnamed;

import static org.junit.Assert.assertEquals;

import com.fenbevex.tusky.entity.Status;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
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
import retrofit2.Response;
import retrofit2.Retrofit;
import social.ree.chudsky.stubs.server.MastodonStandIn;

/**
 * The home timeline (timeline id 0 of fetchTimeline) of the active account through the app's
 * ApiService, Retrofit and OkHttp client against the stand-in: the page between since_id and max_id,
 * newest first, with the posts' HTML read into text.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTimelineTest {
    /**
     * The same redirect URI is used in app registration, in authorization and in the token
     * exchange, as OAuth requires.
     */
    private static final String REDIRECT = "social.ree.chudsky://oauth";
    private MastodonStandIn server;
    private ApiService api;
    private String instance;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
        instance = server.address();
        // Adds the app's network module to the running Koin context, so the Retrofit instance and
        // its interceptors can be taken from it.
        GlobalContext.INSTANCE.loadKoinModules(NetworkModuleKt.getNetworkModule(), false);
        Koin koin = GlobalContext.INSTANCE.get();
        Retrofit retrofit = koin.get(JvmClassMappingKt.getKotlinClass(Retrofit.class), null, null);
        // The stand-in speaks plain HTTP; the interceptor puts in the host:port.
        api = retrofit.newBuilder().baseUrl("http://dummy.placeholder/").build().create(ApiService.class);
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void homePageBetweenSinceAndMaxNewestFirst() throws Exception {
        AppCredentials app = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                api.authenticateApp(instance, "Chudsky", REDIRECT, "read write", "https://example.org", c));
        // The code from the redirect is then traded for an access token with the grant type
        // authorization_code.
        String code = authorize(app.getClientId(), "carol");
        AccessToken token = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                api.fetchOAuthToken(instance, app.getClientId(), app.getClientSecret(), REDIRECT, code, "authorization_code", c));
        String bearer = "Bearer " + token.getAccessToken();
        List<String> ids = new ArrayList<>();
        // Posts four statuses as carol, so ids holds them oldest first at indexes 0 to 3.
        for (int i = 1; i <= 4; i++) ids.add(post(bearer, "post " + i));
        Account3 me = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                api.accountVerifyCredentials(instance, bearer, c));
        Account stored = new Account(instance, token.getAccessToken(), me.getId(), me.getUsername());
        stored.isActive = true;
        ((AccountManager) GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(AccountManager.class), null, null)).saveAccount(stored);

        // Older than the 4th post, newer than the 1st: the 3rd and the 2nd.
        @SuppressWarnings("unchecked")
        Response<List<Status>> page = (Response<List<Status>>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                TimelineFetchCoroutineKt.fetchTimeline(api, 0, ids.get(3), ids.get(0), 20, c));
        // fetchTimeline was given timeline 0, the fourth id as max_id, the first id as since_id
        // and a limit of 20, so both statuses in between fit on the page.
        List<Status> statuses = page.body();
        assertEquals(2, statuses.size());
        assertEquals(ids.get(2), statuses.get(0).getId());
        assertEquals(ids.get(1), statuses.get(1).getId());
        // The content is the post's HTML read into text; trim removes any leading or trailing
        // whitespace the conversion leaves.
        assertEquals("post 3", statuses.get(0).getContent().toString().trim());
        assertEquals("carol", statuses.get(0).getAccount().getUsername());
    }

    private String post(String bearer, String text) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + instance + "/api/v1/statuses").openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Authorization", bearer);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = conn.getOutputStream()) {
            // The text is URL-encoded as UTF-8, so spaces and other characters survive the form
            // body.
            out.write(("status=" + URLEncoder.encode(text, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test here rather than later at the timeline checks.
        assertEquals(200, conn.getResponseCode());
        String body = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        conn.disconnect();
        // The response is a status JSON object, and only its id is kept.
        return com.google.gson.JsonParser.parseString(body).getAsJsonObject().get("id").getAsString();
    }

    /** The browser's part: the sign-in page redirects back to the app with a code. */
    private String authorize(String clientId, String username) throws Exception {
        URL url = new URL("http://" + instance + "/oauth/authorize?response_type=code&client_id=" + clientId
                + "&redirect_uri=" + URLEncoder.encode(REDIRECT, "UTF-8") + "&scope=read%20write&username=" + username);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Redirects are not followed, so the 302 and its Location header, which points at the
        // app's redirect URI, can be read here.
        conn.setInstanceFollowRedirects(false);
        assertEquals(302, conn.getResponseCode());
        String location = conn.getHeaderField("Location");
        conn.disconnect();
        // The code is the rest of the Location after "code=", a prefix of 5 characters.
        return location.substring(location.indexOf("code=") + 5);
    }
}
