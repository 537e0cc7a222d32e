/*
 * Throwing helpers for failed checks. Every function throws at once and is typed Nothing, so code
 * after a call is unreachable and the caller needs no return. Arguments become text through
 * Kotlin's toString, which gives "null" for a null argument instead of failing. When there are
 * several arguments, their texts are joined with no separator.
 */
package unnamed

/** Throws the exception a failed check calls for, with the message made of the arguments. */
object ErrorReporter {

    /**
     * With no arguments, the IllegalStateException has a null message.
     */
    @JvmStatic
    fun fail(): Nothing = throw IllegalStateException()

    @JvmStatic
    fun fail(a0: Any?): Nothing = throw IllegalStateException(a0.toString())

    /**
     * The texts are joined in order: fail("count ", 3) throws with the message "count 3", and
     * fail(null, 3) gives "null3".
     */
    @JvmStatic
    fun fail(a0: Any?, a1: Any?): Nothing = throw IllegalStateException(a0.toString() + a1.toString())

    @JvmStatic
    fun fail(a0: Any?, a1: Any?, a2: Any?): Nothing = throw IllegalStateException(a0.toString() + a1.toString() + a2.toString())

    @JvmStatic
    fun fail(a0: Any?, a1: Any?, a2: Any?, a3: Any?): Nothing = throw IllegalStateException(a0.toString() + a1.toString() + a2.toString() + a3.toString())

    @JvmStatic
    fun fail(a0: Any?, a1: Any?, a2: Any?, a3: Any?, a4: Any?): Nothing = throw IllegalStateException(a0.toString() + a1.toString() + a2.toString() + a3.toString() + a4.toString())

    /**
     * illegalState, raise, report, reportError, reportFailure and reportIllegalState, each with
     * one argument, throw exactly as fail(a0) does.
     */
    @JvmStatic
    fun illegalState(a0: Any?): Nothing = throw IllegalStateException(a0.toString())

    /**
     * Joins its two arguments as fail does but throws IllegalArgumentException; throwInvalid does
     * the same.
     */
    @JvmStatic
    fun invalidArgument(a0: Any?, a1: Any?): Nothing = throw IllegalArgumentException(a0.toString() + a1.toString())

    /**
     * Throws a RuntimeException with a1 as its cause and logs nothing. If a1 is neither a
     * Throwable nor null, the cast throws ClassCastException instead.
     */
    @JvmStatic
    fun logError(a0: Any?, a1: Any?): Nothing = throw RuntimeException(a0.toString(), a1 as Throwable?)

    /**
     * Throws a RuntimeException with no cause.
     */
    @JvmStatic
    fun logWarning(a0: Any?): Nothing = throw RuntimeException(a0.toString())

    /**
     * noMatchingBranch, noWhenBranch, noWhenBranchMatched and throwNoWhenBranchMatched all throw
     * Kotlin's exception for a when expression that matched no branch.
     */
    @JvmStatic
    fun noMatchingBranch(): Nothing = throw NoWhenBranchMatchedException()

    /**
     * noSuchElement, reportEmpty, reportNoSuchElement and throwNoSuchElement all throw a
     * NoSuchElementException with no message.
     */
    @JvmStatic
    fun noSuchElement(): Nothing = throw java.util.NoSuchElementException()

    @JvmStatic
    fun noWhenBranch(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun raise(a0: Any?): Nothing = throw IllegalStateException(a0.toString())

    /**
     * raiseNull, reportMissingView, reportNull, reportNullPointer, throwNpe and throwNullPointer
     * all throw NullPointerException with a0's text as the message.
     */
    @JvmStatic
    fun raiseNull(a0: Any?): Nothing = throw NullPointerException(a0.toString())

    @JvmStatic
    fun report(): Nothing = throw IllegalStateException()

    @JvmStatic
    fun report(a0: Any?): Nothing = throw IllegalStateException(a0.toString())

    @JvmStatic
    fun report(a0: Any?, a1: Any?): Nothing = throw IllegalStateException(a0.toString() + a1.toString())

    @JvmStatic
    fun reportEmpty(): Nothing = throw java.util.NoSuchElementException()

    @JvmStatic
    fun reportError(a0: Any?): Nothing = throw IllegalStateException(a0.toString())

    @JvmStatic
    fun reportFailure(a0: Any?): Nothing = throw IllegalStateException(a0.toString())

    @JvmStatic
    fun reportIllegalState(a0: Any?): Nothing = throw IllegalStateException(a0.toString())

    @JvmStatic
    fun reportInvalidArgument(a0: Any?): Nothing = throw IllegalArgumentException(a0.toString())

    /**
     * reportInvalidOwner, reportNegative and throwIllegalArgument throw IllegalArgumentException
     * with no message.
     */
    @JvmStatic
    fun reportInvalidOwner(): Nothing = throw IllegalArgumentException()

    @JvmStatic
    fun reportMissingView(a0: Any?): Nothing = throw NullPointerException(a0.toString())

    @JvmStatic
    fun reportNegative(): Nothing = throw IllegalArgumentException()

    @JvmStatic
    fun reportNoSuchElement(): Nothing = throw java.util.NoSuchElementException()

    @JvmStatic
    fun reportNull(a0: Any?): Nothing = throw NullPointerException(a0.toString())

    @JvmStatic
    fun reportNullPointer(a0: Any?): Nothing = throw NullPointerException(a0.toString())

    /**
     * report(), reportUnexpected, reportUnexpectedState, reportUnknownClose, reportUnknownEvent
     * and unreachable all match fail(): an IllegalStateException with no message.
     */
    @JvmStatic
    fun reportUnexpected(): Nothing = throw IllegalStateException()

    @JvmStatic
    fun reportUnexpectedState(): Nothing = throw IllegalStateException()

    @JvmStatic
    fun reportUnknownClose(): Nothing = throw IllegalStateException()

    @JvmStatic
    fun reportUnknownEvent(): Nothing = throw IllegalStateException()

    /**
     * reportWithCause and throwWithCause build the same RuntimeException as logError, with the
     * same cast of a1.
     */
    @JvmStatic
    fun reportWithCause(a0: Any?, a1: Any?): Nothing = throw RuntimeException(a0.toString(), a1 as Throwable?)

    @JvmStatic
    fun reportWithValue(a0: Any?, a1: Any?, a2: Any?): Nothing = throw IllegalStateException(a0.toString() + a1.toString() + a2.toString())

    @JvmStatic
    fun throwIllegalArgument(): Nothing = throw IllegalArgumentException()

    @JvmStatic
    fun throwInvalid(a0: Any?, a1: Any?): Nothing = throw IllegalArgumentException(a0.toString() + a1.toString())

    @JvmStatic
    fun throwNoSuchElement(): Nothing = throw java.util.NoSuchElementException()

    @JvmStatic
    fun throwNoWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun throwNpe(a0: Any?): Nothing = throw NullPointerException(a0.toString())

    @JvmStatic
    fun throwNullPointer(a0: Any?): Nothing = throw NullPointerException(a0.toString())

    @JvmStatic
    fun throwWithCause(a0: Any?, a1: Any?): Nothing = throw RuntimeException(a0.toString(), a1 as Throwable?)

    @JvmStatic
    fun unreachable(): Nothing = throw IllegalStateException()

    /**
     * The only helper here that throws UnsupportedOperationException.
     */
    @JvmStatic
    fun unsupported(): Nothing = throw UnsupportedOperationException()
}
