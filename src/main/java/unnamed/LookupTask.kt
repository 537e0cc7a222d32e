package unnamed

import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.CoroutineScope

/** Looks up the status [query] (its id) in [pager]'s timeline with the statuses around it, [size] at most. */
internal class LookupTask(
    private val size: Int,
    private val pager: StatusPager,
    private val query: String,
) {
    suspend operator fun invoke(scope: CoroutineScope): List<Status> = pager.fetchPage(query, size)
}

/** A lookup's result as a list: a list as it is, nothing as an empty list, anything else alone. */
internal fun toResultList(result: Any?): List<*> = when (result) {
    null -> emptyList<Any?>()
    is List<*> -> result
    is Iterable<*> -> result.toList()
    else -> listOf(result)
}
