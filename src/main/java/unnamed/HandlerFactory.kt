package unnamed

import android.os.Handler
import android.os.Looper

/** Makes a handler on a looper, with an optional callback. */
fun interface HandlerFactory {
    fun createHandler(looper: Looper, callback: Handler.Callback?): Handler
}
