package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.annotation.RequiresApi

/** A receiver's registration from API 33, where it must say whether other apps may send to it: system broadcasts only. */
@RequiresApi(33)
object ReceiverRegistrationApi33 {
    fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        context.registerReceiver(receiver, filter, null, null, Context.RECEIVER_NOT_EXPORTED)
    }
}

/** A receiver's registration from API 26 (with flags, none set): no permission, the main thread's handler. */
@RequiresApi(26)
object ReceiverRegistrationApi26 {
    fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        context.registerReceiver(receiver, filter, null, null, 0)
    }
}
