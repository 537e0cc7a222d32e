package unnamed

import android.util.Log

/** Logs a message the code hands over and carries on (the callers go on and return after it). */
object Logger2 {
    private const val TAG = "Chudsky"

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }

    /** require's failure: throws IllegalArgumentException with the message. */
    @JvmStatic
    fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    /** An index check's failure: throws IndexOutOfBoundsException with the message. */
    @JvmStatic
    fun indexOutOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)
}
