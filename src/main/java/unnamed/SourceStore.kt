package unnamed

/**
 * Where SourceLoadCoroutine hands a source: [submit] stores it, [resolve] returns what it stands
 * for. Each call may suspend on [continuation] (then it returns COROUTINE_SUSPENDED).
 */
interface SourceStore {
    fun submit(source: SourceEntry, continuation: ResultSource): Any?

    fun resolve(source: SourceEntry, continuation: ResultSource): Any?
}
