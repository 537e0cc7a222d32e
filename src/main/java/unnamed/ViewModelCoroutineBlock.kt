/*
 * A suspend block that, once launched, asks the view model to hide one channel of one instance.
 * Its scope, completion and kind play no part in that call.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** An instance header's channel tap at work: the view model's [InstanceListViewModel.hideChannel]. */
class ViewModelCoroutineBlock(
    private val viewModel: InstanceListViewModel,
    private val channelId: String,
    private val domain: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("unused") private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.hideChannel(channelId, domain)
    }
}
