/*
 * Checks that InstanceRepository writes its catalogue of domains and their custom emojis to its
 * preferences. It also checks that a new instance built over the same preferences and API loads
 * that catalogue back when it starts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstanceRepositoryTest {
    /** The federated emoji catalogue one run saves is the one the next run starts with (SyncBlock). */
    @Test
    public void theSavedCatalogueIsLoadedAtStart() throws Exception {
        InstanceRepository saved = KoinJavaComponent.get(InstanceRepository.class);
        CustomEmoji2 blobcat = new CustomEmoji2(null, "blobcat", "https://a.example/b.png", null, Boolean.TRUE);
        // One entry with one emoji is enough for the second repository to show both a domain and
        // an emoji.
        saved.saveInstances(Collections.singletonList(new CatalogueEntry("a.example", Arrays.asList(blobcat))));

        // The second repository shares the first one's preferences and API and runs on an IO
        // scope; its own syncJob does the loading.
        InstanceRepository next = new InstanceRepository(saved.preferences, saved.api, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()));
        // Joining syncJob waits until the start-up load is done, so the state values read below
        // are already filled.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, completion) -> next.syncJob.join(completion));
        List instances = (List) next.instancesState.getValue();
        assertEquals("a.example", ((CatalogueEntry) instances.get(0)).getDomain());
        assertEquals("blobcat", ((CustomEmoji2) ((List) next.emojisState.getValue()).get(0)).getShortcode());
    }
}
