package unnamed

import java.io.IOException

/** Throws the standard exceptions with a message (Kotlin, so the IOException needs no throws clause). */
object Exceptions {
    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun throwIoException(message: String): Nothing = throw IOException(message)
}
