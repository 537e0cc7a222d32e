package unnamed

/**
 * What an action on a toot reaches from its [ActionScope] (SuspendActionCoroutine's): [fetch] gives
 * the repository's result, [perform] runs the same for its effect alone.
 */
class ActionTargets(private val run: suspend (TootActionRepository) -> Any?) {
    suspend fun fetch(repository: TootActionRepository): Any? = run(repository)

    suspend fun perform(repository: TootActionRepository) {
        run(repository)
    }

    companion object {
        @JvmStatic
        fun of(scope: ActionScope): ActionTargets = scope.targets
    }
}
