package unnamed

import com.fenbevex.tusky.entity.Announcement
import java.util.concurrent.CancellationException

/**
 * Adds the user's reaction [name] to the announcement [id] (RepositoryCallCoroutine takes one
 * back): once the server took it, the stored announcement counts it as the user's (a new reaction
 * is built by EmojiRepository.buildEntry); a failure emits the announcement into the requests.
 */
class CachedFetcher(
    private val repository: EmojiRepository,
    private val id: String,
    private val name: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) {
    suspend operator fun invoke() {
        val added = try {
            repository.scope.addAnnouncementReaction(id, name).isSuccessful
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (error: Exception) {
            false
        }
        if (!added) {
            repository.requests.send(id)
            return
        }
        repository.fetchAndStore(id, object : fz2 {
            override fun a(p1: Any?): Any? {
                @Suppress("UNCHECKED_CAST")
                val reactions = p1 as List<Announcement.Reaction>
                if (reactions.none { it.name == name }) return reactions + repository.buildEntry(name)
                return reactions.map {
                    if (it.name == name && !it.me) Announcement.Reaction.copyWith(it, it.count + 1, true) else it
                }
            }
        })
    }
}
