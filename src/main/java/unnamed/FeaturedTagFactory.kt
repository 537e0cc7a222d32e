package unnamed

import com.fenbevex.tusky.entity.Status

/** A featured hashtag's row (TimelineSource's kind 4). */
object FeaturedTagFactory : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val tag = value as FeaturedTag
        return TagItem(Status.Tag(tag.name, tag.url))
    }
}
