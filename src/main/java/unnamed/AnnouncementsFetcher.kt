package unnamed

import java.util.Objects
import kotlinx.coroutines.withContext

/** Fetches the announcements and stores them in the cache. */
class AnnouncementsFetcher(
    private val cacheRepository: CacheRepository,
    private val api: ApiService,
) {
    /** The cache's notifier, which reads and writes the stored announcements (EmojiRepository's). */
    val database: SyncNotifier get() = cacheRepository.notificationSync

    suspend fun fetch(accountId: Long): Any? {
        // Time is read before the request, so the cache entry is stamped with when the fetch
        // started.
        val timestamp = cacheRepository.dispatcherHelper.now()
        return withContext(AccountIdContext(accountId)) {
            api.fetchAnnouncements()
        }.also {
            // A null or non-list result makes this cast throw, and nothing is cached.
            cacheRepository.notificationSync.updateSnapshot(accountId, ANNOUNCEMENTS_CACHE_KEY, it as List<*>, timestamp, null)
        }
    }

    companion object {
        val ANNOUNCEMENTS_CACHE_KEY =
            StoredSnapshotKey("announcements", Objects.requireNonNull(AnnouncementListType().type))
    }
}
