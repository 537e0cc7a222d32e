package unnamed

/** What a chat screen's banner shows over listed messages: the server, why it failed, the failure's text. */
data class ChatBannerState(
    @JvmField val title: String,
    @JvmField val failure: FailureReason,
    @JvmField val detail: String?,
    @JvmField val context: BannerContext,
)
