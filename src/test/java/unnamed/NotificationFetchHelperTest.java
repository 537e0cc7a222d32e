/*
 * Runs a local HTTP server that answers the markers endpoint with the notifications read marker
 * held in the marker field, and records each POST body it receives. It drives
 * NotificationFetchHelper.fetchNotifications against that server through an ApiService built from
 * the network module's Retrofit. posted is therefore empty when a fetch decided not to move the
 * marker, and holds one decoded form body for each update it did send.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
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
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Retrofit;

/**
 * The notifications read marker moves only forward: fetchNotifications reads the server's marker
 * and posts the newest id only when it is newer (ids compare as numbers, so a longer id is newer).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationFetchHelperTest {
    private HttpServer server;
    /**
     * Value the handler embeds as last_read_id in every answer; set it before the fetches it
     * should affect.
     */
    private String marker;
    /**
     * URL-decoded POST bodies in arrival order; a GET leaves it unchanged.
     */
    private final List<String> posted = new ArrayList<>();
    private ApiService api;
    private Account account;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the account's domain is built from the chosen
        // port below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v1/markers", exchange -> {
            if ("POST".equals(exchange.getRequestMethod())) {
                posted.add(URLDecoder.decode(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), "UTF-8"));
            }
            // GET and POST get the same JSON answer, so a POST's reply also reports the marker as
            // it was.
            byte[] body = ("{\"notifications\":{\"last_read_id\":\"" + marker + "\",\"version\":1}}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        GlobalContext.INSTANCE.loadKoinModules(NetworkModuleKt.getNetworkModule(), false);
        Retrofit retrofit = GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(Retrofit.class), null, null);
        api = retrofit.newBuilder().baseUrl("http://dummy.placeholder/").build().create(ApiService.class);
        // The account's domain carries the server's chosen port, so the fetches reach this
        // handler.
        account = new Account("127.0.0.1:" + server.getAddress().getPort(), "token", "7", "dana");
        account.id = 1;
    }

    @After
    public void tearDown() {
        server.stop(0);
        com.fenbevex.tusky.Snackbars.settle();
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /**
     * Blocks the test thread until the suspending fetch returns, so posted already holds any
     * update when the next assertion runs.
     */
    private void fetch(String newestId) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                NotificationFetchHelper.fetchNotifications(api, account, newestId, c));
    }

    @Test
    public void markerMovesOnlyForward() throws Exception {
        // With the server at 999, id 998 is older and 999 is equal, so neither posts. 1000 has
        // four digits against three, so it counts as newer and is posted once, as the form field
        // shown.
        marker = "999";
        fetch("998");
        fetch("999");
        assertEquals(0, posted.size());
        fetch("1000");
        assertEquals(List.of("notifications[last_read_id]=1000"), posted);
    }
}
