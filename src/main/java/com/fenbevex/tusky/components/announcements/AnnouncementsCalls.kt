package com.fenbevex.tusky.components.announcements

import com.fenbevex.tusky.entity.Announcement
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AnnouncementsFetcher
import unnamed.ApiService

/**
 * The announcements screen's server calls, while its view model (EmojiRepository: the cached
 * announcements of AnnouncementsFetcher, its fetch flow and pending reaction changes) is out: the
 * server's announcements through the first commit's AnnouncementsFetcher (which stores them as the
 * account's snapshot), those not read yet then dismissed (marked read), and a reaction added or
 * taken back. Each hands its result (null or false on failure) back.
 */
object AnnouncementsCalls {
    @JvmStatic
    fun load(scope: CoroutineScope, fetcher: AnnouncementsFetcher, accountId: Long, api: ApiService, done: (List<Announcement>?) -> Unit): Job = scope.launch {
        @Suppress("UNCHECKED_CAST")
        val list = orNull { fetcher.fetch(accountId) as List<Announcement> }
        done(list)
        list?.filter { !it.read }?.forEach { orNull { api.dismissAnnouncement(it.id) } }
    }

    @JvmStatic
    fun react(scope: CoroutineScope, api: ApiService, id: String, name: String, add: Boolean, done: (Boolean) -> Unit): Job = scope.launch {
        done(orNull {
            (if (add) api.addAnnouncementReaction(id, name) else api.removeAnnouncementReaction(id, name)).isSuccessful
        } == true)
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
