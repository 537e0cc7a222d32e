/*
 * Fetches the custom emojis and indexes them by URL; a failure other than cancellation, which is
 * rethrown, yields an empty map.
 */
package unnamed

import java.util.concurrent.CancellationException
import timber.log.Timber

internal suspend fun PackManager.PleromaEmojisUrlLoader(): Map<String, CustomEmoji> {
    val result: Result<List<CustomEmoji>> = try {
        Result.success(PackManager.emojiApiOf(this).getCustomEmojis())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
    if (result.exceptionOrNull() != null) {
        // the logger is touched on failure
        Timber.Forest
    }
    val instanceEmojis = result.getOrElse { emptyList() }
    // Emojis without a URL are skipped, and for a repeated URL the later emoji wins.
    return instanceEmojis.filter { it.url != null }.associateBy { it.url!! }
}
