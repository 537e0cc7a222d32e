package unnamed

import kotlin.coroutines.Continuation

/**
 * The page loads of [AdminAccountViewModel.createEventFlow]. Kind 6 loads the page that follows
 * the cursor it is given (null for the first page): [loader] runs against the view model's admin
 * account and gives that page; a failed account lookup is reported by the view model and ends the
 * load with its error.
 */
class ViewModelArgsEvent(
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val model: AdminAccountViewModel,
    private val loader: Any,
    @Suppress("UNUSED_PARAMETER") flag: Boolean,
) : suspend (String?) -> Any? {

    override suspend fun invoke(key: String?): Any? {
        if (kind != 6) throw IllegalArgumentException("ViewModelArgsEvent kind $kind")
        @Suppress("UNCHECKED_CAST")
        val load = loader as suspend (ReadyState, String?) -> Any?
        val outcome = model.fetchAccountState { state -> Outcome.Success(load(state, key)) }
        val error = outcome.errorOrNull()
        if (error != null) throw StateWrapperException(error, null)
        return (outcome as Outcome.Success).value
    }
}
