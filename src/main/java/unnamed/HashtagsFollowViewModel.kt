package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

/**
 * The followed hashtags by name ([followedTags]) and the status filters kept for them
 * ([filterChain]); a new map of followed tags goes through [follow] (FollowedTagsCollector).
 */
class HashtagsFollowViewModel : ViewModel() {
    @JvmField
    val followedTags = MutableStateFlow<Map<String, TagEntry>>(emptyMap())

    @JvmField
    val filterChain = MutableStateFlow(FilterChain(emptyMap<String, Any>(), emptyMap<String, Any>(), emptySet<String>()))

    /** Publishes [tags] and drops the filters of the tags whose entry changed or that are no longer followed. */
    fun follow(tags: Map<String, TagEntry>) {
        // The collector never suspends, so this runs through before it returns.
        val collector = FollowedTagsCollector(this)
        suspend { collector.emit(tags) }.startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow() })
    }
}
