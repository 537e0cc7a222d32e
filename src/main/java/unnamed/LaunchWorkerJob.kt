package unnamed

class LaunchWorkerJob(
  private val viewModel: AdminReportViewModel,
) {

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
