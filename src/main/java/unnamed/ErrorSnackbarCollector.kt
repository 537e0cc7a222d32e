package unnamed

import android.view.View
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.FlowCollector

/** Shows each error an admin view model reports in a snackbar on [view] (ViewAttachCoroutine's events). */
class ErrorSnackbarCollector(private val view: View, private val activity: AdminActivity2) : FlowCollector<ReportError> {
    override suspend fun emit(value: ReportError) {
        Snackbar.make(view, value.toMessage(activity), Snackbar.LENGTH_LONG).show()
    }
}
