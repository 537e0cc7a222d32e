package unnamed

import androidx.fragment.app.Fragment

/** A fragment whose status rows start actions through its [StatusActionsViewModel]. */
abstract class StatusActionsFragment : Fragment() {
    abstract fun actionsViewModel(): StatusActionsViewModel
}
