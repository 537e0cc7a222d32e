package unnamed

/**
 * How an admin request ended: [Success] with its value, or [Failure] with the error the admin
 * screens show. [errorOrNull] is the error of a failed request, null for a successful one.
 */
interface Outcome {
    fun errorOrNull(): ReportError? = null

    data class Success(@JvmField val value: Any?) : Outcome

    data class Failure(val error: ReportError) : Outcome {
        override fun errorOrNull(): ReportError = error
    }
}

/** Runs an admin request ([action]) and gives its [Outcome]. */
suspend fun runOutcome(action: suspend () -> Any?): Outcome = action() as Outcome
