package unnamed

import kotlin.coroutines.Continuation

/** Removes the declared alias [id] (an alias row's remove dialog), as DomainStateViewModel.submit runs it. */
class DomainStateTask(
    private val viewModel: DomainStateViewModel,
    private val id: String,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = invokeSafely { TextFetchJob(viewModel, id, 0).invoke() as ApiResponse<*> }
}
