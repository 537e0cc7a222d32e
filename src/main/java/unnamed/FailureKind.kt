package unnamed

/** How a failed action is reported (StatusActionProcessor's and the post menu's kinds). */
sealed interface FailureKind

/** A failed status action (the post is then shown as the server has it). */
object FailureSkip : FailureKind

/** A failed action that is not retried. */
object FailureFinal : FailureKind
