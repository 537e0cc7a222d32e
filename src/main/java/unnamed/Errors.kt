/*
 * These throw for failed checks. Each builds its message by joining its arguments' toString()
 * texts with nothing between them, and a null argument reads "null". Since each returns Nothing,
 * Kotlin callers know that control never goes on.
 */
package unnamed

/** Throws the exception a failed check calls for, with the message made of the arguments. */
object Errors {

    @JvmStatic
    fun fail(a0: Any?): Nothing = throw IllegalStateException(a0.toString())

    @JvmStatic
    fun httpFailure(a0: Any?, a1: Any?, a2: Any?, a3: Any?): Nothing = throw IllegalStateException(a0.toString() + a1.toString() + a2.toString() + a3.toString())

    @JvmStatic
    fun illegalArgument(a0: Any?): Nothing = throw IllegalArgumentException(a0.toString())

    @JvmStatic
    fun illegalState(a0: Any?): Nothing = throw IllegalStateException(a0.toString())

    @JvmStatic
    fun invalid(a0: Any?): Nothing = throw IllegalArgumentException(a0.toString())

    @JvmStatic
    fun missingField(a0: Any?, a1: Any?, a2: Any?): Nothing = throw IllegalStateException(a0.toString() + a1.toString() + a2.toString())

    @JvmStatic
    fun readFailed(a0: Any?): Nothing = throw IllegalStateException(a0.toString())

    @JvmStatic
    fun unsupportedType(): Nothing = throw UnsupportedOperationException()
}
