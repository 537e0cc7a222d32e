package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

/** BookmarkRepository.launchLoad's job: runs [handler] (a suspending call) for [id] and hands its result to [loader]. */
class BookmarkLoadTask(
    val repository: BookmarkRepository,
    val loader: Function1<Any?, Any?>,
    val handler: Function2<Any?, Any?, Any?>,
    val id: String,
    val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val call = handler as suspend (Any?) -> Any?
        val result = call(id)
        loader.invoke(result)
    }
}
