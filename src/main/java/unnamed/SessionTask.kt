package unnamed

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Ends [session] of the sessions page (kind 15, SessionEndListener's task): the server revokes it, then it leaves
 * the list; either way it is no longer being ended (its row can be tapped again), and a failure is kept as the
 * state's loadFailure.
 */
class SessionTask(
    @Suppress("UNUSED_PARAMETER") kind: Byte,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val viewModel: PagedStateViewModel,
    private val session: SearchQuery,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val failure: ErrorResult? = try {
            val response = viewModel.source.endSession(session.id)
            if (response.isSuccessful) null else ApiErrorResult(response.code(), response.message())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.toErrorResult()
        }
        val state = viewModel.stateFlow
        while (true) {
            val current = state.value
            val value = current as SessionsState
            val sessions = if (failure == null) value.sessions?.filter { (it as SearchQuery).id != session.id } else value.sessions
            val next = SessionsState(sessions, value.loading, failure ?: value.loadFailure, value.ending - session.id)
            if (state.compareAndSet(current, next)) break
        }
    }
}
