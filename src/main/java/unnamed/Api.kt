package unnamed

import com.fenbevex.tusky.entity.Status

/**
 * The status actions a repository answers for the active account (StatusRepository overrides them):
 * muting a status's conversation and subscribing to its author's posts.
 */
interface Api {
    suspend fun muteConversation(status: Status, shouldMute: Boolean)

    suspend fun toggleSubscription(status: Status, subscribe: Boolean)
}
