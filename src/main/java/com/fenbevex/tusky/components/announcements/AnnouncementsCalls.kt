package com.fenbevex.tusky.components.announcements

import com.fenbevex.tusky.entity.Announcement
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AnnouncementsFetcher
import unnamed.ApiService
import unnamed.AnnouncementsState
import unnamed.EmojiRepository
import unnamed.RepositoryCallCoroutine
import androidx.lifecycle.viewModelScope

/**
 * The announcements screen's server calls beside its view model (EmojiRepository: the cached
 * announcements of AnnouncementsFetcher, its fetch flow and pending reaction changes): the view
 * model's states handed to the screen (the announcements not read yet then dismissed, marked
 * read), a reaction taken back through it, and a reaction added (its result, false on failure,
 * handed back).
 */
object AnnouncementsCalls {
    @JvmStatic
    fun react(scope: CoroutineScope, api: ApiService, id: String, name: String, add: Boolean, done: (Boolean) -> Unit): Job = scope.launch {
        done(orNull {
            (if (add) api.addAnnouncementReaction(id, name) else api.removeAnnouncementReaction(id, name)).isSuccessful
        } == true)
    }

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

    /** Takes the user's reaction [name] to the announcement [id] back, in the view model's scope. */
    @JvmStatic
    fun takeBack(repository: EmojiRepository, id: String, name: String): Job =
        repository.viewModelScope.launch { RepositoryCallCoroutine(repository, id, name)() }

    /** The block's value, or null when it fails (a cancellation goes on). */
    private inline fun <T> orNull(block: () -> T): T? = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}
