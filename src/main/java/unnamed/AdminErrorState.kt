package unnamed

import android.view.View
import com.fenbevex.tusky.view.BackgroundMessageView
import social.ree.chudsky.R

/** What an admin screen's error view runs when the user asks to try again. */
typealias ErrorCallback = () -> Any?

/**
 * Shows [error] in [view] (when there is one). An account that is no longer signed in is
 * offered a new login ([onReauthorize]); any other error is offered [onRetry], when given.
 */
fun showErrorState(
    view: BackgroundMessageView?,
    error: ApiError2,
    onRetry: ErrorCallback?,
    onReauthorize: () -> Unit,
) {
    if (view == null) return
    val context = view.context
    val message = error.getMessage(context)
    if (error == ReportError.Gone) {
        view.setup(R.drawable.elephant_error, message, context.getString(R.string.action_login), View.OnClickListener { onReauthorize() })
    } else {
        view.setup(R.drawable.elephant_error, message, null, onRetry?.let { retry -> View.OnClickListener { retry() } })
    }
}
