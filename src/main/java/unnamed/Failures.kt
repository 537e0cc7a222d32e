/*
 * Helpers that always throw and are typed Nothing, so a caller can end any branch with them.
 * Several wrap the argument's text in an IllegalStateException, and a null argument gives the
 * message "null".
 */
package unnamed

/** Throws the exception a failed check calls for, with the message made of the arguments. */
object Failures {

    @JvmStatic
    fun fail(a0: Any?): Nothing = throw IllegalStateException(a0.toString())

    @JvmStatic
    fun illegalState(a0: Any?): Nothing = throw IllegalStateException(a0.toString())

    @JvmStatic
    fun indexOutOfBounds(a0: Any?, a1: Any?): Nothing = throw IndexOutOfBoundsException(a0.toString() + a1.toString())

    @JvmStatic
    fun noBranchMatched(): Nothing = throw IllegalStateException()

    @JvmStatic
    fun noWhenBranch(): Nothing = throw NoWhenBranchMatchedException()

    /**
     * An argument that is not a Throwable ends in a ClassCastException.
     */
    @JvmStatic
    fun propagate(a0: Any?): Nothing = throw a0 as Throwable

    @JvmStatic
    fun raise(a0: Any?): Nothing = throw IllegalStateException(a0.toString())

    @JvmStatic
    fun unsupported(): Nothing = throw UnsupportedOperationException()

    @JvmStatic
    fun unsupported(a0: Any?): Nothing = throw UnsupportedOperationException(a0.toString())
}
