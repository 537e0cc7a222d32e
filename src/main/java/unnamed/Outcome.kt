package unnamed

/**
 * How an admin request ended: [Success] with its value, or [Failure] with the error the admin
 * screens show. [errorOrNull] is the error of a failed request, null for a successful one.
 */
interface Outcome {
    fun errorOrNull(): ReportError? = null

    /** The value of a successful request, null for a failed one. */
    fun valueOrNull(): Any? = (this as? Success)?.value

    /** ListViewModel's name for [valueOrNull]. */
    fun getOrNull(): Any? = valueOrNull()

    data class Success(@JvmField val value: Any?) : Outcome

    data class Failure(val error: ReportError) : Outcome {
        override fun errorOrNull(): ReportError = error

        /** The error, as the callers that read a failure's value take it. */
        val value: ReportError get() = error
    }
}

/** Runs an admin request ([action]) and gives its [Outcome]. */
suspend fun runOutcome(action: suspend () -> Any?): Outcome = action() as Outcome

/** The outcome of an admin request ([block]): its value, or the error it failed with. */
suspend fun outcomeOf(block: suspend () -> Any?): Outcome =
    try {
        Outcome.Success(block())
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        Outcome.Failure(ReportError.from(e))
    }
