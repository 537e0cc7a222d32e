/*
 * Passes each launch on to CoroutineLauncher unchanged, only the block's type being widened.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

/** The name ListViewModel calls CoroutineLauncher's launch by. */
object CoroutineLaunch {
    /**
     * The unchecked cast holds because Kotlin compiles a one-argument suspend block as a
     * two-argument function (argument, continuation), the Function2 CoroutineLauncher expects.
     */
    @Suppress("UNCHECKED_CAST")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend (CoroutineScope) -> Unit, defaults: Int): Job =
        CoroutineLauncher.launch(scope, context, start, block as (Any?, Any?) -> Any?, defaults)
}
