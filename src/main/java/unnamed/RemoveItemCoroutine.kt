package unnamed

import unnamed.Outcome.Success
import kotlinx.coroutines.flow.update

class RemoveItemCoroutine(
    private val viewModel: AccessBlocksViewModel,
    private val id: String,
    private val switchField: Byte
) {
    suspend fun invoke() {
        // Zero removes a single blocked entry; any other value removes a domain and publishes the
        // returned settings.
        if (switchField.toInt() == 0) {

            when (val result =
                viewModel.fetchItem(RemoveItemRequest(id, null, 0))) {
                is Success -> {
                    val item = result.value as EmailBlocked
                    // Put the returned entry first, replacing any entry with the same key.
                    viewModel.tabs.update { current ->
                        current.copy(list = listOf(item) + current.list.filter { it.line != item.line })
                    }
                    // Emitted after the list update, so observers of the removal already see the
                    // new list.
                    viewModel.events.emit(EmailBlockRemoved(item))
                }

                is Failure -> viewModel.sendEvent(result.error as ApiError2)
            }
        } else {

            when (val result = viewModel.fetchItem(
                RemoveItemRequest(
                    id,
                    null,
                    1
                )
            )) {
                is Success -> viewModel.headerKind.value =
                    EmailDomainRemoved(id, result.value as List<QuickSetting>)

                is Failure -> viewModel.sendEvent(result.error as ApiError2)
            }
        }
    }
}
