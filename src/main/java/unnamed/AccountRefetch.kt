package unnamed

import kotlin.coroutines.Continuation

/** The step that loads the view model's account again from the server when its state changes. */
@Suppress("UNUSED_PARAMETER")
class AccountRefetch(
    val variant: Byte,
    val viewModel: RelationshipViewModel,
    completion: Continuation<*>?
) : suspend (Any?) -> Account3 {
    override suspend fun invoke(state: Any?): Account3 = viewModel.api.account(viewModel.accountId)
}
