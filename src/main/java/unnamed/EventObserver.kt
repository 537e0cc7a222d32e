package unnamed

import android.widget.Toast
import com.fenbevex.tusky.components.announcements.AnnouncementsActivity
import kotlinx.coroutines.flow.FlowCollector
import social.ree.chudsky.R

/**
 * What a screen does with each of its view model's events, by kind on its screen. Kind 18, the
 * announcements (AnnouncementsCollector's variant 1): a reaction change the server did not take is
 * told in a toast.
 */
class EventObserver(
    private val target: Any,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            18 -> Toast.makeText(target as AnnouncementsActivity, R.string.error_generic, Toast.LENGTH_SHORT).show()
            else -> throw IllegalArgumentException("EventObserver kind $kind")
        }
    }
}
