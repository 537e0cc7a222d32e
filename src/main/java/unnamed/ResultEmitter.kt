package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

/** A flow whose every value is run through a suspending step, a newer value cancelling the step still running. */
object ResultEmitter {
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun <T, R> create(source: Flow<T>, step: suspend (T) -> R): Flow<R> = source.mapLatest(step)
}
