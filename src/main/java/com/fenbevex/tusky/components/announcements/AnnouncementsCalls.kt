package com.fenbevex.tusky.components.announcements

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ApiService
import unnamed.AnnouncementsState
import unnamed.EmojiRepository

/**
 * The announcements screen's collectors of its view model (EmojiRepository: the cached
 * announcements of AnnouncementsFetcher, its fetch flow and pending reaction changes): the view
 * model's states handed to the screen (the announcements not read yet then dismissed, marked
 * read) and its failed reaction changes.
 */
object AnnouncementsCalls {
    /**
     * Hands each state of the announcements' view model to [render] (each announcement not read
     * yet is then dismissed on the server, once), and each announcement whose reaction change
     * failed to [failed].
     */
    @JvmStatic
    fun observe(scope: CoroutineScope, repository: EmojiRepository, api: ApiService, render: (AnnouncementsState) -> Unit, failed: (Any?) -> Unit): Job = scope.launch {
        launch { repository.requestFlow.collect { failed(it) } }
        val dismissed = HashSet<String>()
        repository.emojiState.collect { state ->
            if (state == null) return@collect
            render(state)
            state.announcements?.filter { !it.read && dismissed.add(it.id) }?.forEach { orNull { api.dismissAnnouncement(it.id) } }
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
