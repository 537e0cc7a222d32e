/*
 * Suspend wrappers on TimelineRepository that pass a status to its api with a fixed true or false
 * flag for conversation muting and subscriptions.
 */
package unnamed

import com.fenbevex.tusky.entity.Status

internal suspend fun TimelineRepository.muteConversationOn(status: Status) {
    api.muteConversation(status, true)
}

internal suspend fun TimelineRepository.unmuteConversationOn(status: Status) {
    api.muteConversation(status, false)
}

internal suspend fun TimelineRepository.toggleSubscriptionOn(status: Status) {
    api.toggleSubscription(status, true)
}

internal suspend fun TimelineRepository.toggleSubscriptionOff(status: Status) {
    api.toggleSubscription(status, false)
}
