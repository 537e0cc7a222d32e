/*
 * Sends a RemoveItemRequest for the id in one of two modes chosen by switchField and applies the
 * reply to the view model; failures in either mode go to sendEvent.
 */
package unnamed

import unnamed.Outcome.Success
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

class RemoveItemCoroutine(
    private val viewModel: AccessBlocksViewModel,
    private val id: String,
    completion: Continuation<*>?,
    private val switchField: Byte
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Only zero picks the block mode, which sends 0; every other value picks the test mode,
        // which sends 1.
        if (switchField.toInt() == 0) {

            when (val result =
                viewModel.runRequest(RemoveItemRequest(id, null, 0))) {
                is Success -> {
                    // A value that is not a CanonicalEmailBlock throws here; for example, items
                    // A(h1), B(h2) and a reply B'(h2) become B', A.
                    val item = result.value as CanonicalEmailBlock
                    // Put the returned entry first, replacing any entry with the same key.
                    viewModel.thirdTabState.update { current ->
                        current.copy(items = listOf(item) + current.items.filter { (it as CanonicalEmailBlock).blockHash != item.blockHash })
                    }
                    viewModel.events.emit(EmailBlocked(item))
                }

                is Outcome.Failure -> viewModel.sendEvent(result.error)
            }
        } else {

            // The reply is stored with the id as an EmailTest; it must be a List, whose elements
            // are not checked.
            when (val result = viewModel.runRequest(
                RemoveItemRequest(
                    id,
                    null,
                    1
                )
            )) {
                is Success -> viewModel.emailTest.value =
                    EmailTest(id, result.value as List<*>)

                is Outcome.Failure -> viewModel.sendEvent(result.error)
            }
        }
    }
}
