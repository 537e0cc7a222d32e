package unnamed;

import kotlin.coroutines.CoroutineContext;

/** The context a fetched page of notifications is written in: StorageContext, the IO threads. */
public final class PageOptions {
    public static final CoroutineContext INSTANCE = NotificationPagerKt.getStorageContext();

    private PageOptions() {
    }
}
