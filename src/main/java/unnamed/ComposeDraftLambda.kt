/*
 * Searches the account's emoji repository with a query built from the view model, either for the
 * main text (kind 0) or for the spoiler field (any other kind), and passes the given value through
 * to search.
 */
package unnamed

class ComposeDraftLambda(
    private val switchId: Byte,
    private val viewModel: MediaViewModel2,
) {
    suspend fun invoke(repository: AccountHolder, value: String?): Any? {
        when (switchId) {
            // Kind 0 uses the main query, mapped to null when blank, with flag false and the
            // current text.
            0.toByte() -> {
                val emojiQuery = EmojiQuery(
                    viewModel.query.value.ifBlank { null },
                    false,
                    viewModel.text.value,
                )
                val emojiRepository = repository.getEmojis()
                return emojiRepository.search(emojiQuery, value)
            }

            else -> {
                // Any other kind uses the spoiler query with flag true and no text; a blank query
                // such as "  " also becomes null here.
                val emojiRepository = repository.getEmojis()
                val emojiQuery = EmojiQuery(
                    viewModel.spoilerQuery.value.ifBlank { null },
                    true,
                    null,
                )
                return emojiRepository.search(emojiQuery, value)
            }
        }
    }
}
