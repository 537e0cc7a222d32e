/*
 * Sends a mute request: invoke copies key, enabled and count into a fresh instance, whose
 * invokeSuspend passes them to muteAccount on the lazily built API.
 */
package unnamed

import kotlin.coroutines.Continuation

class RepositoryCallLambda(
    val repository: TranslatorHolder,
    val key: String,
    val enabled: Boolean,
    val count: Int,
    completion: Continuation<*>?
) {
    fun create() = RepositoryCallLambda(repository, key, enabled, count, null)

    suspend fun invoke() = create().invokeSuspend()

    suspend fun invokeSuspend() {
        repository.apiLazy.value.muteAccount(key, enabled, count)
    }
}
