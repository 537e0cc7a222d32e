package unnamed

/** Makes the draft of a status that SendTootService posts for the active account. */
object StatusFactory {
    /**
     * A draft of [text] (with its content warning) replying to [replyToId], with the options'
     * visibility and sensitivity and no media. Nothing shows what [api] is read for; it is not.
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
        box.options.visibility.serverString(),
        box.options.sensitive,
        replyToId,
        emptyList(),
    )
}
