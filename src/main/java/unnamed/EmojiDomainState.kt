package unnamed

/**
 * The federated emoji settings screen's state (EmojiDomainViewModel.uiState): the [action] running
 * or last run on [domain] (with the [input] typed for an add), whether it runs, and, for a failed
 * one, what failed ([failedAction]), the fetch's [fetchError] and the server's [httpStatus].
 */
data class EmojiDomainState(
    @JvmField val action: ListChangeKind? = null,
    @JvmField val domain: String? = null,
    @JvmField val input: String? = null,
    @JvmField val busy: Boolean = false,
    @JvmField val failedAction: DomainError? = null,
    @JvmField val fetchError: FetchError? = null,
    @JvmField val httpStatus: Int? = null,
) {
    fun isBusy(): Boolean = busy
}
