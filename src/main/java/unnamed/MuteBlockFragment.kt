package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The mute/block screen for one account; its buttons are ActionClickListener4 (kind 0 closes it,
 * 1 blocks or unblocks, any other mutes or unmutes) on [viewModel].
 */
class MuteBlockFragment : Fragment() {
    lateinit var model: MuteBlockViewModel

    fun viewModel(): MuteBlockViewModel = model

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            model.commands.received.collect {
                if (it == FinishAction.Finish) parentFragmentManager.popBackStack()
            }
        }
    }

    companion object {
        @JvmField
        val requestBodies: RequestBodies = RequestBodies
    }
}
