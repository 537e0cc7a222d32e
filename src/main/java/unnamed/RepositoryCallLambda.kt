package unnamed

class RepositoryCallLambda(
    val repository: TimelineRepository,
    val key: String,
    val enabled: Boolean,
    val count: Int
) {
    fun create() = RepositoryCallLambda(repository, key, enabled, count)

    /**
     * Each call runs on a new copy holding the same arguments.
     */
    suspend fun invoke() = create().invokeSuspend()

    suspend fun invokeSuspend() {
        repository.api().fetchStatusesPage(key, enabled, count)
    }
}
