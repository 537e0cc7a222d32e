package unnamed

/**
 * Applies a relationship change for a user.
 *
 * @property action which change to apply
 * @property repository the repository to call
 * @property userId the target user id
 */
class RunActionWithEmoji(
    private var action: Byte,
    private var repository: RelationshipRepository,
    private var userId: String,
) {

    suspend operator fun invoke() {
        // Codes 0 to 3 pick their own endpoints; any other byte, including negatives, falls
        // through to mute/delete.
        val path = when(action) {
            0.toByte() -> "blocking/create"
            1.toByte() -> "renote-mute/create"
            2.toByte() -> "renote-mute/delete"
            3.toByte() -> "blocking/delete"
            else -> "mute/delete"
        }
        repository.client.post(path, arrayOf(Pair("userId", userId)))
    }

}
