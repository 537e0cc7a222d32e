package unnamed

import com.google.android.material.snackbar.Snackbar
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import social.ree.chudsky.R

/**
 * The instance list's load, run in the view's lifecycle scope (kind 1, the only one): the hidden
 * domains the view model holds go into the list, and a failed load shows a bar whose retry
 * (FragmentViewHandler kind 0) loads again.
 */
class FragmentLoadCoroutine(
    private val fragment: InstanceListFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.getViewModel()
        scope.launch {
            viewModel.domains.collect { domains ->
                if (domains != null) {
                    fragment.adapter.domains = domains
                    fragment.adapter.notifyDataSetChanged()
                }
            }
        }
        viewModel.failed.collect { failed ->
            if (failed) {
                val bar = Snackbar.make(fragment.requireView(), R.string.error_generic, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.action_retry) { FragmentViewHandler(fragment, 0).invoke(it) }
                fragment.messageBar = bar
                bar.show()
            }
        }
    }
}
