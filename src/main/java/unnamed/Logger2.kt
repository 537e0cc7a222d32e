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
}
