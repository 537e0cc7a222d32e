package unnamed

import android.util.Log

/** Logs a message the code hands over and carries on (the callers go on and return after it); fail throws. */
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

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    /** A failed state check: throws IllegalStateException with the message, as Kotlin's error() does. */
    @JvmStatic
    fun fail(message: String) {
        throw IllegalStateException(message)
    }
}
