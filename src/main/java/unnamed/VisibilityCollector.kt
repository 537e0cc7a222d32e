/*
 * Updates the compose screen's visibility button each time a new visibility value is collected.
 */
package unnamed

import com.fenbevex.tusky.components.compose.ComposeActivity
import com.fenbevex.tusky.entity.Status
import kotlin.coroutines.Continuation

/** Shows the status' visibility on the visibility button. */
class VisibilityCollector(private val activity: ComposeActivity, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        // Any value not named here, public included, gets the globe icon; a value of another type
        // fails the cast with ClassCastException.
        val icon = when (value as Status.Visibility) {
            Status.Visibility.UNLISTED -> social.ree.chudsky.R.drawable.ic_lock_open_24dp
            Status.Visibility.PRIVATE -> social.ree.chudsky.R.drawable.ic_lock_outline_24dp
            Status.Visibility.DIRECT -> social.ree.chudsky.R.drawable.ic_email_24dp
            else -> social.ree.chudsky.R.drawable.ic_public_24dp
        }
        val button = activity.getBinding().visibilityButton
        button.setImageResource(icon)
        // The button's description is the visibility's server string, which is what accessibility
        // services read out.
        button.contentDescription = value.serverString()
    }
}
