package unnamed

import android.view.View
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Follows an admin view model for its screen: closes the screen once the account is gone or the
 * server turns out to have no admin API, and shows each reported error in a snackbar on [view].
 */
class ViewActionCoroutine(
    private val activity: AdminActivity2,
    private val model: AdminAccountViewModel,
    private val view: View,
) {
    suspend fun invoke() {
        coroutineScope {
            launch {
                model.selectedItem.filterNotNull().collect { reason -> activity.finishWithReason(reason) }
            }
            launch {
                model.eventFlow.collect { error ->
                    Snackbar.make(view, error.toMessage(activity), Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }
}
