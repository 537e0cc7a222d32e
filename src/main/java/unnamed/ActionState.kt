package unnamed

/** Where a status action started from a row stands while it is not done. */
enum class ActionState {
    IN_PROGRESS,
    FAILED,
}
