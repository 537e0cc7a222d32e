package unnamed

import android.view.View
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Follows an admin view model for its screen: closes the screen once the account is gone or the
 * server turns out to have no admin API, and, while it is started, shows each reported error in a
 * snackbar on [view] (ViewAttachCoroutine).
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
                ViewAttachCoroutine(model, view, activity).attachOnStart()
            }
        }
    }
}
