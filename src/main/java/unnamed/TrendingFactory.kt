package unnamed

import com.fenbevex.tusky.entity.Status

/** A trending hashtag's row (TimelineSource's kind 2). */
object TrendingFactory : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = TagItem(value as Status.Tag)
}
