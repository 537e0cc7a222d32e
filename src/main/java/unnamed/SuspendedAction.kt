package unnamed

internal suspend fun ReportsViewModel.runFetchReports() {
    fetchReports()
}

// Collects the state flow; collecting never completes normally.
internal suspend fun ReportsViewModel.runDispatchUiState(): Nothing {
    val flow = repository.changes
    // Cancel the calling coroutine to stop collecting.
    flow.collect(UiStateHandler(this, 15))
}
