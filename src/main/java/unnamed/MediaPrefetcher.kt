package unnamed

import android.content.Context
import androidx.room.util.performSuspending
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.cache.DiskCache
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The cache page's figures: bytes used by each cache, in the order the page lists them. */
data class CacheUsage(val posts: Long, val images: Long, val avatars: Long, val emojis: Long, val media: Long)

/**
 * The app's caches as the cache settings page measures and clears them (ActivityFactory's kind 7
 * gets it from Koin): the fetched posts stored in the Room database ([repository]) and Glide's image
 * cache. The page's avatar, emoji and media caches have no class in the build (the avatar and
 * emoji disk cache AvatarDiskCache and its loaders are left out), so they count 0 and their
 * clears have nothing to empty.
 */
class MediaPrefetcher(private val context: Context, val repository: CacheRepository) {
    /** Where the page's measuring and clearing run: they read and delete files and rows. */
    val dispatcher: CoroutineContext = Dispatchers.IO

    /**
     * SuspendTaskContinuation's kind 20, written out here (that hub waits on some forty classes):
     * the stored posts' size, then the files in Glide's disk cache folder.
     */
    suspend fun cacheSizes(): CacheUsage {
        val posts = performSuspending(repository.database, true, false) { connection ->
            connection.prepare(POSTS_SIZE).use { if (it.step()) it.getLong(0) else 0L }
        }
        val folder = imageCacheFolder()
        val images = folder.walk().filter { it.isFile }.sumOf { it.length() }
        return CacheUsage(posts, images, 0L, 0L, 0L)
    }

    suspend fun clearAll() {
        clearPosts()
        clearImages()
    }

    /** Empties the stored posts and what was fetched with them, in one transaction. */
    suspend fun clearPosts() {
        performSuspending(repository.database, false, true) { connection ->
            for (statement in CLEAR_POSTS) {
                connection.prepare(statement).use { it.step() }
            }
        }
    }

    /** Glide's disk cache (on this dispatcher, as Glide asks), then its memory cache on the main thread. */
    suspend fun clearImages() {
        val glide = Glide.get(context)
        withContext(dispatcher) { glide.clearDiskCache() }
        withContext(Dispatchers.Main) { glide.clearMemory() }
    }

    suspend fun clearAvatars() {}

    suspend fun clearEmojis() {}

    suspend fun clearMedia() {}

    /** Glide's default disk cache folder (InternalCacheDiskCacheFactory's) under the app's cache directory. */
    private fun imageCacheFolder(): File = File(context.cacheDir, DiskCache.Factory.DEFAULT_DISK_CACHE_DIR)

    private companion object {
        /** The first commit's measure of the stored posts (StoreQueryAction's kind 7): text lengths plus a row's share. */
        const val POSTS_SIZE = "SELECT (SELECT COALESCE(SUM(LENGTH(json)), 0) + COUNT(*) * 96 FROM StoredStatus) + (SELECT COALESCE(SUM(LENGTH(json)), 0) + COUNT(*) * 96 FROM StoredAccount) + (SELECT COALESCE(SUM(LENGTH(json)), 0) + COUNT(*) * 64 FROM StoredRelationship) + (SELECT COALESCE(SUM(LENGTH(json)), 0) + COUNT(*) * 96 FROM StoredNotification) + (SELECT COALESCE(SUM(LENGTH(accountIds)), 0) + COUNT(*) * 96 FROM StoredConversation) + (SELECT COALESCE(SUM(LENGTH(ancestors) + LENGTH(descendants)), 0) + COUNT(*) * 64 FROM StoredContext) + (SELECT COUNT(*) * 80 + COALESCE(SUM(LENGTH(itemId) + LENGTH(cursor)), 0) FROM StoredListItem) + (SELECT COALESCE(SUM(LENGTH(json)), 0) + COUNT(*) * 64 FROM StoredSnapshot) + (SELECT COALESCE(SUM(LENGTH(json)), 0) + COUNT(*) * 64 FROM StoredTranslation) + (SELECT COALESCE(SUM(LENGTH(json)), 0) + COUNT(*) * 64 FROM StoredLinkPreview)"

        /** The tables the first commit's post-store clear empties (PreloadSequence, with StoreQueryAction's deletes); kept snapshots stay. */
        val CLEAR_POSTS = listOf(
            "DELETE FROM StoredStatus",
            "DELETE FROM StoredAccount",
            "DELETE FROM StoredRelationship",
            "DELETE FROM StoredNotification",
            "DELETE FROM StoredConversation",
            "DELETE FROM StoredContext",
            "DELETE FROM StoredListItem",
            "DELETE FROM StoredListState",
            "DELETE FROM StoredSnapshot WHERE substr(`key`, 1, length('kept:')) != 'kept:'",
            "DELETE FROM StoredTranslation",
            "DELETE FROM StoredLinkPreview",
        )
    }
}
