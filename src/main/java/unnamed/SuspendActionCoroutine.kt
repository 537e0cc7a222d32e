/*
 * Resolves ActionTargets from the scope on every call, then dispatches on variant; for example,
 * variant 3 calls perform and yields Unit.
 */
package unnamed

/**
 * Действие над [repository]: вариант 0 возвращает результат, остальные выполняются ради эффекта.
 */
class SuspendActionCoroutine(
    private val repository: TootActionRepository,
    private val variant: Byte,
) : suspend (ActionScope) -> Any? {
    override suspend fun invoke(scope: ActionScope): Any? {
        val api = ActionTargets.of(scope)

        return when (variant.toInt()) {
            0 -> api.fetch(repository)
            else -> {
                api.perform(repository)
                Unit
            }
        }
    }
}
