package unnamed

/** How a request on the federation area ended ([ListViewModel.executeRequest]): its [Success.data], or the [Error.error]. */
sealed interface NetworkResult<out T> {
    data class Success<out T>(val data: T) : NetworkResult<T>

    data class Error(val error: ReportError) : NetworkResult<Nothing>
}
