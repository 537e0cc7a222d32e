package unnamed;

import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.sync.Mutex;

/**
 * Owner of the suspending loadState call whose state machines (LoadStateContinuation,
 * StateContinuation5) resume into it; the continuation comes last.
 */
public interface ScreenViewModel {
    Object loadState(Continuation continuation);

    /** The cached query entries by id (CacheEntryRefreshJob rewrites one from a fresh load). */
    MutableStateFlow<Map<Long, CachedQueryEntry>> getCacheState();

    /** Held while an entry loads. */
    Mutex getMutex();

    /** The account whose server the entries load from (null: none). */
    StateFlow<Account> getInstanceInfo();

    /** The filter the entries' queries load under (null: none). */
    String currentFilter();

    /** Where the entries load from. */
    QueryEntryRepository getRepository();
}
