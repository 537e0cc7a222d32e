package unnamed

import android.content.SharedPreferences
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The load job that a TargetLoadTracker launches (kind 28) while its view is attached: as long as it
 * runs, a change in the emoji moderation store makes the tracker check each of its targets again
 * (loadTargetIfVisible reloads only those whose decision changed). Cancelling the job stops the watch.
 */
class LoadTargetBlock(
    @JvmField val kind: Byte,
    completion: Continuation<*>?,
    @JvmField val view: View,
    @JvmField val tracker: TargetLoadTracker
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { watchModeration() }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }

    private suspend fun watchModeration() {
        val store = InstanceStore.apiUtils.getEmojiModeration(view.context)
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
            for (target in ArrayList(tracker.targets)) {
                tracker.loadTargetIfVisible(target as EmojiLoadRequest)
            }
        }
        store.preferences.registerOnSharedPreferenceChangeListener(listener)
        try {
            awaitCancellation()
        } finally {
            store.preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
}
