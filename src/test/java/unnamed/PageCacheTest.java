/*
 * Builds a PageCache with a stub loader that records each cursor it receives and always returns
 * items a and b, next cursor after-b and a total of 5. It loads one append page through the paging
 * source from cache.pending. It then checks that the cursor reached the loader unchanged, the
 * page's data and next key, and that cache.add lowers count from 5 to 4.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.paging.PagingSource;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;

public class PageCacheTest {

    @Test
    public void loadsByCursorAndCountsRemovedItems() throws Exception {
        List<String> cursors = new ArrayList<>();
        // A Kotlin suspend function seen from Java: it takes the cursor and a continuation and
        // returns its result directly without suspending.
        Function2<String, Continuation<?>, Object> loader = (cursor, continuation) -> {
            cursors.add(cursor);
            return new AdminPage(Arrays.asList("a", "b"), "after-b", 5);
        };
        // The unconfined dispatcher starts the cache's coroutines in the calling thread.
        PageCache cache = new PageCache(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), 2, item -> item, loader);
        PagingSource source = cache.pending.invoke();

        // An Append load with key after-x and load size 2; the key must be the cursor the loader
        // sees.
        PagingSource.LoadResult.Page page = (PagingSource.LoadResult.Page) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> source.load(new PagingSource.LoadParams.Append<>("after-x", 2, false), continuation));

        assertEquals(Arrays.asList("after-x"), cursors);
        assertEquals(Arrays.asList("a", "b"), page.getData());
        assertEquals("after-b", page.getNextKey());
        // 5 is the total the loader's page reported.
        assertEquals(5, cache.count.getValue());
        cache.add("a");
        assertEquals(4, cache.count.getValue());
    }
}
