package unnamed

/**
 * One of the cache page's clears, run through [MediaPrefetcher.prefetch] (MediaPrefetchFunction's kinds 17 to 21):
 * kind 1 the avatars, 2 the emojis, 3 the images, 4 the stored posts. Kind 0 ("old posts", kind 17) names a
 * cache that nothing in the app keeps apart from the stored posts, so it has no clear of its own.
 */
class PrefetchTask(
    private val prefetcher: MediaPrefetcher,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Byte,
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (kind.toInt()) {
            1 -> prefetcher.clearAvatars()
            2 -> prefetcher.clearEmojis()
            3 -> prefetcher.clearImages()
            4 -> prefetcher.clearPosts()
            else -> throw IllegalArgumentException("PrefetchTask kind $kind")
        }
    }
}
