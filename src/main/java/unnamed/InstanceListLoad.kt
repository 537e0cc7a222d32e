package unnamed

import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import social.ree.chudsky.R

/**
 * FragmentLoadCoroutine's kind 1 (no file) written out: in the view's lifecycle, the hidden
 * domains the view model holds go into the list, and a failed load shows a bar whose retry
 * (FragmentViewHandler kind 0) loads again.
 */
object InstanceListLoad {
    @JvmStatic
    fun observe(fragment: InstanceListFragment) {
        val viewModel = fragment.getViewModel()
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            launch {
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
}
