/*
 * Runs as a coroutine block that keeps a direct-messages fragment's shoutbox header and list times
 * current, with the variant byte choosing the behavior. Variant 0 checks for an update on the IO
 * dispatcher and shows or hides the header at adapter position 0. When the header is shown, it
 * repeats variant 2 while the fragment is started. Variant 2 refreshes the header's time each
 * minute, and any other variant refreshes the header and the visible list rows each minute while
 * the fragment has a view.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/** The shoutbox header's loops (ShoutboxUpdateLoop's variants) under the name the started fragment repeats. */
typealias ShoutboxLoop = ShoutboxUpdateLoop

/** The fragment's lifecycle, under its Java getter's name. */
private fun androidx.fragment.app.Fragment.getLifecycle(): Lifecycle = lifecycle

class ShoutboxUpdateLoop(
    private val fragment: DirectMessagesFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val variant: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (variant == 0.toByte()) {
            val value = withContext(Dispatchers.IO, CheckShoutboxBlock(4, null, fragment))
            val hasUpdate = value as Boolean
            val shoutbox = fragment.shoutbox
            // The adapter is notified only on a change, so inserts and removals at position 0 stay
            // in step with whether the header is present.
            if (shoutbox.showing != hasUpdate) {
                shoutbox.showing = hasUpdate
                if (hasUpdate) {
                    shoutbox.notifyItemInserted(0)
                } else {
                    shoutbox.notifyItemRemoved(0)
                }
            }
            if (hasUpdate) {
                // repeatOnLifecycle starts the minute loop each time the fragment reaches STARTED
                // and cancels it when the fragment drops below that state.
                fragment.getLifecycle().repeatOnLifecycle(Lifecycle.State.STARTED, ShoutboxLoop(fragment, null, 2))
            }
        } else if (variant == 2.toByte()) {
            // While started, the shown shoutbox header's time is refreshed each minute.
            while (true) {
                delay(60000L)
                if (fragment.shoutbox.showing) {
                    fragment.shoutbox.notifyItemChanged(0, "time")
                }
            }
        } else {
            while (true) {
                // The first refresh happens right away and later ones follow a minute apart; yield
                // lets a cancellation take effect before each pass.
                yield()
                if (fragment.view != null) {
                    val scrollListener = fragment.layoutManager
                    if (scrollListener != null) {
                        if (fragment.shoutbox.showing) {
                            fragment.shoutbox.notifyItemChanged(0, "time")
                        }
                        val firstVisiblePosition = scrollListener.findFirstVisibleItemPosition()
                        // The shoutbox header shifts the list positions by one while shown
                        val offset = if (fragment.shoutbox.showing) 1 else 0
                        // For example, with the header shown, first visible 0 and last visible 5,
                        // the range becomes 0 to 4, so the count is 5.
                        var rangeStart = firstVisiblePosition - offset
                        if (rangeStart < 0) {
                            rangeStart = 0
                        }
                        val lastVisiblePosition = scrollListener.findLastVisibleItemPosition() - (if (fragment.shoutbox.showing) 1 else 0)
                        // A first position of -1 means no item is visible. With only the header
                        // visible, the last position falls below rangeStart, so the range update
                        // is skipped.
                        if (scrollListener.findFirstVisibleItemPosition() != -1 && lastVisiblePosition >= rangeStart) {
                            val rangeItemCount = lastVisiblePosition - rangeStart + 1
                            fragment.getAdapter().notifyItemRangeChanged(rangeStart, rangeItemCount, AppUtils.singletonList("created"))
                        }
                    }
                }
                delay(60000L)
            }
        }
    }
}
