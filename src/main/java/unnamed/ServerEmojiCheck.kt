package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The emoji picker's check whether its account's server emojis can be reached (EmojiPickerDialog.onCreate,
 * after the cached answer): while composing, through the federated post service's client under its
 * capability; else through the reaction sender's client under the outbox capability. The answer turns
 * the picker's server emoji tab on or off.
 */
class ServerEmojiCheck(private val dialog: EmojiPickerDialog, private val account: Account) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val reachable = if (dialog.isComposing) {
            (dialog.federatedRepository.value as FederatedEmojiPostService).remoteFetcher
                .isFollowing(account, FederatedEmojiPostService.federatedEmojiVisibility)
        } else {
            (dialog.outboxRepository.value as EmojiReactSender).client.isFollowing(account, Capability.FEDERATED_EMOJI_OUTBOX)
        }
        dialog.setServerEmojiState(reachable)
    }
}
