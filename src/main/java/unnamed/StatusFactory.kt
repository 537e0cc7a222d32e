package unnamed

import com.fenbevex.tusky.entity.Status

/** Makes the draft of a status that SendTootService posts. */
object StatusFactory {
    /**
     * A draft of [text] (with its content warning) replying to [replyToId], with the options'
     * visibility (none, the account's default, when it is UNKNOWN) and sensitivity and no media.
     * Nothing shows what [api] or [account] is read for; they are not.
     */
    @JvmStatic
    fun create(
        api: ServerInfoRepository,
        account: Account,
        text: String,
        spoilerText: String,
        replyToId: String,
        box: OptionBox,
    ): TootDraft = TootDraft(
        text,
        spoilerText,
        box.options.visibility.takeIf { it != Status.Visibility.UNKNOWN }?.serverString(),
        box.options.sensitive,
        replyToId,
        emptyList(),
    )
}
