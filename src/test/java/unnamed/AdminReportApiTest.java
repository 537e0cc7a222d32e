/*
 * Calls the Mastodon admin API through the app's own Retrofit, rebuilt with an http base URL,
 * against a local server. setUp performs the whole login: it registers an app with admin scopes,
 * gets a code from authorize, exchanges it for a token, reads the account and saves it as active.
 * That is why the AdminReportApi calls, which take no token, still go out signed in. Suspend
 * functions are called from Java through runBlocking, with a lambda that passes on the
 * continuation. The tests then create domain blocks and a report on the server and read them back
 * in pages, as measures and through MastodonReportAdapter.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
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
 * The Mastodon admin API through the app's network stack (its Retrofit, OkHttp client and the active
 * account's token), as an admin account signed in with admin:read and admin:write: domain blocks
 * created, paged and measured on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminReportApiTest {
    private static final String REDIRECT = "social.ree.chudsky://oauth";
    /**
     * The admin scopes are needed for the admin endpoints; the same string goes to app
     * registration and to authorize.
     */
    private static final String SCOPES = "read write admin:read admin:write";
    private MastodonStandIn server;
    private AdminReportApi admin;
    private String instance;
    private String accessToken;
    private String myId;

    @Before
    public void setUp() throws Exception {
        // Port 0 picks a free port; instance holds the resulting host:port.
        server = MastodonStandIn.start(0);
        instance = server.address();
        // Adds the app's network module to the running Koin context so that its Retrofit and
        // OkHttp client can be fetched below.
        GlobalContext.INSTANCE.loadKoinModules(NetworkModuleKt.getNetworkModule(), false);
        Koin koin = GlobalContext.INSTANCE.get();
        Retrofit retrofit = koin.get(JvmClassMappingKt.getKotlinClass(Retrofit.class), null, null);
        // Keeps the app's converters and client and changes only the base URL to http; the
        // client's interceptor fills in the real host:port.
        Retrofit plain = retrofit.newBuilder().baseUrl("http://dummy.placeholder/").build();
        ApiService api = plain.create(ApiService.class);
        // Registration names the instance explicitly because no account has been stored yet at
        // this point.
        AppCredentials app = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                api.authenticateApp(instance, "Chudsky", REDIRECT, SCOPES, "https://example.org", c));
        String code = authorize(instance, app.getClientId(), "admin");
        AccessToken token = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                api.fetchOAuthToken(instance, app.getClientId(), app.getClientSecret(), REDIRECT, code, "authorization_code", c));
        Account3 me = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                api.accountVerifyCredentials(instance, "Bearer " + token.getAccessToken(), c));
        accessToken = token.getAccessToken();
        myId = me.getId();
        // The account's domain is the server's host:port, so calls that name no instance go to
        // this server.
        Account account = new Account(instance, token.getAccessToken(), me.getId(), me.getUsername());
        account.isActive = true;
        ((AccountManager) koin.get(JvmClassMappingKt.getKotlinClass(AccountManager.class), null, null)).saveAccount(account);
        // Built from the same plain Retrofit, so admin calls use the saved active account.
        admin = plain.create(AdminReportApi.class);
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void blocksArePagedAndMeasured() throws Exception {
        // Blocks are created in the order a, b, c; the listings below expect newest first.
        for (String domain : new String[] {"a.example", "b.example", "c.example"}) {
            JsonObject body = new JsonObject();
            body.addProperty("domain", domain);
            body.addProperty("severity", "suspend");
            body.addProperty("reject_media", true);
            body.addProperty("public_comment", "");
            // runBlocking returns whatever the suspend call returns, here the block the server
            // created.
            MastodonDomainBlockResponse created = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> admin.postBlock(body, c));
            assertEquals(domain, created.getDomain());
            assertEquals(Boolean.TRUE, created.getRejectMedia());
        }
        Response<List<MastodonDomainBlockResponse>> first = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> admin.fetchDomainBlocks(null, 2, c));
        assertEquals(2, first.body().size());
        // c.example was created last, so it heads the first page.
        assertEquals("c.example", first.body().get(0).getDomain());
        // The id of the last item on a page is passed as the max_id of the next request.
        String last = first.body().get(1).getId();
        Response<List<MastodonDomainBlockResponse>> second = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> admin.fetchDomainBlocks(last, 2, c));
        // Only a.example is older than b.example, so the second page holds one item.
        assertEquals(1, second.body().size());
        assertEquals("a.example", second.body().get(0).getDomain());
        // No Link header on the last page means there is nothing further to fetch.
        assertNull(second.headers().get("Link"));

        // The measures body lists the wanted keys, a date range, and for each key a parameter
        // object stored under that key's name.
        JsonObject measures = new JsonObject();
        JsonArray keys = new JsonArray();
        keys.add("instance_accounts");
        keys.add("instance_statuses");
        measures.add("keys", keys);
        measures.addProperty("start_at", "2020-01-01");
        measures.addProperty("end_at", "2030-01-01");
        JsonObject params = new JsonObject();
        params.addProperty("domain", "a.example");
        measures.add("instance_accounts", params);
        List<MastodonMeasure> result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> admin.getMeasures(measures, c));
        // The measure's key comes back through getDomain, and its value is the string "0" for a
        // domain with no accounts on the server.
        assertEquals("instance_accounts", result.get(0).getDomain());
        assertEquals("0", result.get(0).getValue());
    }

    @Test
    public void allBlocksAreFetchedPageByPage() throws Exception {
        for (String domain : new String[] {"a.example", "b.example", "c.example"}) {
            JsonObject body = new JsonObject();
            body.addProperty("domain", domain);
            // Only domain and severity are sent; every other field is left to the server's
            // defaults.
            body.addProperty("severity", "silence");
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> admin.postBlock(body, c));
        }
        // One page request: at most 2 blocks older than the given maxId, or the newest 2 when
        // maxId is null.
        Function2<String, Continuation<? super Response<List<MastodonDomainBlockResponse>>>, Object> page =
                (maxId, c) -> admin.fetchDomainBlocks(maxId, 2, c);
        // The cast is unchecked because the raw Continuation below drops the result type.
        @SuppressWarnings("unchecked")
        List<MastodonDomainBlockResponse> all = (List<MastodonDomainBlockResponse>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> AllPagesFetcher.fetchAllPages(2, NoteIdProperty.INSTANCE, page, (Continuation) c));
        assertEquals(3, all.size());
        assertEquals("c.example", all.get(0).getDomain());
        assertEquals("a.example", all.get(2).getDomain());
    }

    @Test
    public void openReportsAreListedForModeration() throws Exception {
        // The admin reports its own account (myId) with its own token, so the report's target is
        // admin.
        HttpURLConnection post = (HttpURLConnection) new URL("http://" + instance + "/api/v1/reports").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Authorization", "Bearer " + accessToken);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.getOutputStream().write(("account_id=" + myId + "&comment=spam+links&category=spam").getBytes("UTF-8"));
        // Checking for 200 makes sure the report exists before the listing asks for it.
        assertEquals(200, post.getResponseCode());
        post.disconnect();

        MastodonReportAdapter reports = new MastodonReportAdapter(admin, ServerCapabilities.UNKNOWN);
        // Only the OPEN state is set, with every other filter null, and a null cursor asks for the
        // first page.
        AdminPage page = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> reports.filterReports(new AccountRequest(AdminReportState.OPEN, null, null, null, null, null, null, 0), null, c));
        assertEquals(1, page.items.size());
        AdminReport report = (AdminReport) page.items.get(0);
        assertEquals("spam links", report.comment);
        assertEquals(AdminReportState.OPEN, report.state);
        assertEquals("admin", report.target.username);
        // A null next cursor means the single report fits on one page.
        assertNull(page.next);
    }

    /** The browser's part: the sign-in page redirects back to the app with a code. */
    private static String authorize(String instance, String clientId, String username) throws Exception {
        // The scope string is URL-encoded because it contains spaces and colons.
        URL url = new URL("http://" + instance + "/oauth/authorize?response_type=code&client_id=" + clientId
                + "&redirect_uri=" + java.net.URLEncoder.encode(REDIRECT, "UTF-8") + "&scope="
                + java.net.URLEncoder.encode(SCOPES, "UTF-8") + "&username=" + username);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // The redirect goes to the app's custom scheme, so it is not followed; Location holds the
        // code.
        conn.setInstanceFollowRedirects(false);
        String location = conn.getHeaderField("Location");
        conn.disconnect();
        // Everything after "code=" (5 characters) is the code.
        return location.substring(location.indexOf("code=") + 5);
    }
}
