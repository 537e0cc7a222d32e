package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** An instance list option's tap at work: the view model's [InstanceListViewModel.setOption]. */
class InstanceCoroutineBlock(
    private val viewModel: InstanceListViewModel,
    private val domain: String,
    private val option: Int,
    private val accountDomain: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setOption(domain, option, accountDomain)
    }
}
