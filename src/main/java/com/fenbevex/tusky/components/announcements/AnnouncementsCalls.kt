package com.fenbevex.tusky.components.announcements

import com.fenbevex.tusky.entity.Announcement
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ApiService
import unnamed.EmojiRepository

/**
 * The announcements screen's marking read of what its view model (EmojiRepository: the cached
 * announcements of AnnouncementsFetcher, its fetch flow and pending reaction changes) shows: each
 * announcement not read yet is dismissed on the server, once.
 */
@Suppress("UNCHECKED_CAST")
object AnnouncementsCalls {
    /**
     * Marks each announcement not read yet read on the server, once, as the view model's states
     * (the screen's, StateCollector's kind 10) show it.
     */
    @JvmStatic
    fun markRead(scope: CoroutineScope, repository: EmojiRepository, api: ApiService): Job = scope.launch {
        val dismissed = HashSet<String>()
        repository.emojiState.collect { state ->
            (state.items as List<Announcement>?)?.filter { !it.read && dismissed.add(it.id) }?.forEach { orNull { api.dismissAnnouncement(it.id) } }
        }
    }

    /** The block's value, or null when it fails (a cancellation goes on). */
    private inline fun <T> orNull(block: () -> T): T? = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}
