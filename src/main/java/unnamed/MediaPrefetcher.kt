package unnamed

import android.content.Context
import android.util.Log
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
 * cache. The page's avatar, emoji and media caches are made by nothing in the build (the avatar
 * and emoji disk cache AvatarDiskCache has no definition and its loaders are left out), so they
 * count 0 and their clears have nothing to empty.
 */
class MediaPrefetcher(private val context: Context, val repository: CacheRepository) {
    /** Where the page's measuring and clearing run: they read and delete files and rows. */
    val dispatcher: CoroutineContext = Dispatchers.IO

    /**
     * SuspendTaskContinuation's kind 20, written out here (that hub waits on some forty classes):
     * the stored posts' size, then the files in Glide's disk cache folder.
     */
    suspend fun cacheSizes(): CacheUsage {
        // The first commit's measure (StoreQueryAction's kind 7): text lengths plus a row's share.
        val posts = withContext(dispatcher) { CacheClearCoroutine(repository, 1).invoke(this) } as Long
        val folder = imageCacheFolder()
        val images = withContext(dispatcher) { folder.walk().filter { it.isFile }.sumOf { it.length() } }
        return CacheUsage(posts, images, 0L, 0L, 0L)
    }

    /** The clear-all row's run (MediaPrefetchFunction's kind 16). */
    suspend fun prefetchEverything() = clearAll()

    /** Runs the clear of the cache [label] names ([task], one of the page's rows), then notes it in the log. */
    suspend fun prefetch(label: String, task: suspend () -> Unit) {
        task()
        Log.i("MediaPrefetcher", "Cleared the $label cache")
    }

    suspend fun clearAll() {
        clearPosts()
        clearImages()
    }

    /** Empties the stored posts and what was fetched with them (preloadSequence); kept snapshots stay. */
    suspend fun clearPosts() {
        withContext(dispatcher) { CacheClearCoroutine(repository, 0).invoke(this) }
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

}
