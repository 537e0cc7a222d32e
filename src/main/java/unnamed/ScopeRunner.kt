package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts a view model's block in that view model's scope. */
object ScopeRunner {
    @JvmStatic
    fun run(block: ItemSyncBlock): Job = block.viewModel.viewModelScope.launch { block(this) }
}
