package unnamed

/** The cache page's clear of the videos and audio (MediaPrefetchFunction's kind 22), run through [MediaPrefetcher.prefetch]. */
class MediaPrefetchTask(
    @Suppress("UNUSED_PARAMETER") kind: Byte,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val prefetcher: MediaPrefetcher,
) : suspend () -> Unit {
    override suspend fun invoke() = prefetcher.clearMedia()
}
