package unnamed;

import static org.junit.Assert.assertEquals;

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
import social.ree.chudsky.stubs.server.MastodonStandIn;

/**
 * The node-info index through InstanceApi on the app's Retrofit and OkHttp client: the "domain" header
 * sends the request from the placeholder host to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class InstanceApiNodeInfoTest {
    private MastodonStandIn server;
    private InstanceApi api;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
        GlobalContext.INSTANCE.loadKoinModules(NetworkModuleKt.getNetworkModule(), false);
        Retrofit retrofit = GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(Retrofit.class), null, null);
        // The stand-in speaks plain HTTP; only the scheme of the app's base URL changes.
        api = retrofit.newBuilder().baseUrl("http://dummy.placeholder/").build().create(InstanceApi.class);
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void readsTheNodeInfoIndexOfTheDomain() throws Exception {
        NodeInfoIndex index = (NodeInfoIndex) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                api.fetchNodeInfo(server.address(), c));
        assertEquals(1, index.getLinks().size());
        assertEquals("http://nodeinfo.diaspora.software/ns/schema/2.0", index.getLinks().get(0).getRel());
        assertEquals("http://" + server.address() + "/nodeinfo/2.0", index.getLinks().get(0).getHref());
    }
}
