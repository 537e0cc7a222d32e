package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.StandInLogin;
import com.google.gson.Gson;

import java.util.List;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import social.ree.chudsky.stubs.server.MastodonStandIn;

/** The GoToSocial client's federation area blocks a domain and lists it back, through InstanceRestrictions. */
@RunWith(RobolectricTestRunner.class)
public class GoToSocialFederationTest {
    private MastodonStandIn server;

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
    public void blocksAndListsADomain() throws Exception {
        // Runs the manifest's androidx.startup initializers, as the system would on app start.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        Account alice = StandInLogin.loginAs(server, "alice");
        ServerCapabilities gts = new ServerCapabilities(Software.GOTOSOCIAL, new SemanticVersion(0, 17, 0), null, null, false, null);
        InstanceRestrictionsApi federation = new GoToSocialAdminClient(
                new AdminConnection(alice, gts, KoinJavaComponent.get(Retrofit.class), new Gson())).getFederation();

        CertificateEntry block = new CertificateEntry(null, "Bad.Example", Severity.SUSPEND, Set.of(), "spam", null, true, null);
        // runBlocking calls each suspend method on the test thread and waits for its result.
        CertificateEntry created = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> federation.createBlock(block, c));
        List<CertificateEntry> listed = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> federation.fetchInstances(c));

        assertEquals("bad.example", created.domain);
        assertEquals(1, listed.size());
        assertEquals(created.id, listed.get(0).id);
        assertEquals(Severity.SUSPEND, listed.get(0).severity);
        assertEquals("spam", listed.get(0).publicComment);
    }
}
