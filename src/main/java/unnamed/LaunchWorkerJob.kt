package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The report pane's view model's job (kind 0, the only one): it follows the repository state. */
class LaunchWorkerJob(
  private val viewModel: AdminReportViewModel,
) : suspend (CoroutineScope) -> Unit {

  constructor(viewModel: AdminReportViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Byte) :
    this(viewModel)

  override suspend fun invoke(scope: CoroutineScope) {
    collectState()
  }

  /** Follows the repository state for as long as the caller is active. */
  suspend fun collectState(): Nothing {
    // The Nothing return type holds only because this collect never completes normally; it ends by
    // cancellation or by an exception.
    viewModel.repository.store.state.collect { state -> viewModel.onStateChanged(state) }
  }

  suspend fun refresh() {
    viewModel.refresh()
  }
}
