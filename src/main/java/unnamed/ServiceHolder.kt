package unnamed

/**
 * The service SourceFetchCoroutine reads a source from: by a query keyed by the source's id, or
 * by the id itself; SourceLoadCoroutine reaches its [store]. Each call may suspend on
 * [continuation] (then it returns COROUTINE_SUSPENDED).
 */
interface ServiceHolder {
    fun query(query: SourceQuery, continuation: ResultSource): Any?

    fun fetch(id: String, continuation: ResultSource): Any?

    fun store(): SourceStore
}
