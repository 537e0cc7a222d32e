package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import com.fenbevex.tusky.StandInLogin;

import social.ree.chudsky.stubs.server.MastodonStandIn;

/**
 * An outbox status carrying a federated emoji goes to PostRepository's emoji publisher
 * (FetchStatusCoroutine through SentPostFinder.submitStatus and ApiCallCoroutine2's kind 3), which posts it
 * as an ActivityPub Create where the server takes them: a server that does not is told of by the federated-emoji
 * post service.
 */
@RunWith(RobolectricTestRunner.class)
public class FederatedEmojiSendTest {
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
    public void federatedEmojiStatusGoesThroughThePublisher() throws Exception {
        StandInLogin.login(server, "alice");
        Account account = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        CustomEmoji2 blob = new CustomEmoji2(null, "blob", "http://" + server.address() + "/blob.png", null, true);
        StatusOutboxRequest request = new StatusOutboxRequest(null, List.of(blob), "federated-1", account.id, null, null,
                "hello :blob:", "", "public", null, false, null, null, null, "", null, false, false, null, null, null, null,
                null, null, null, false, 0);
        PostRepository posts = KoinJavaComponent.get(PostRepository.class);
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> posts.publish(account, request, false, c));
            fail("the stand-in takes no ActivityPub posts");
        } catch (IllegalStateException e) {
            assertEquals("Federated emoji posts are unavailable for this account", e.getMessage());
        }
    }
}
