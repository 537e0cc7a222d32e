/*
 * Implements DraftDao by wrapping each request in a task object and handing it, together with the
 * shared cache, to CoroutineRunner.performSuspending. The two methods differ only in the task they
 * build and in which of the two boolean flags is true.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class AsyncRequestSource implements DraftDao {
    public final AccountRepository2 cache;
    public final GsonConverter mutex;
    public final DraftInsertAdapter listener;

    public AsyncRequestSource(AccountRepository2 cache) {
        this.cache = cache;
        this.mutex = new GsonConverter();
        // The adapter is given this instance, so it is created after cache and mutex are set.
        this.listener = new DraftInsertAdapter(this);
    }

    @Override
    public final Object loadPage(int page, Continuation continuation2) {
        DraftLoader loader = new DraftLoader(page, this);
        return CoroutineRunner.performSuspending(continuation2, this.cache, true, false, loader);
    }

    @Override
    public final Object loadRequest(DraftEntity request, Continuation continuation2) {
        AccountCacheTask task = new AccountCacheTask(this, request, (byte) 29);
        return CoroutineRunner.performSuspending(continuation2, this.cache, false, true, task);
    }
}
