package unnamed

import com.fenbevex.tusky.entity.Status

/**
 * A row of the discovery screen (ContentAdapter's discovery kind): a hashtag ([TagItem]), an account
 * ([AccountEntry]), a post ([StatusEntry]), a link ([TrendItem]) or a version of a post ([RevisionWrapper]).
 */
interface DiscoveryItem

/** A trending hashtag; a tap opens its timeline. */
data class TagItem(@JvmField val tag: Status.Tag) : DiscoveryItem {
    /** The hashtag's name, without its '#'. */
    fun getName(): String = tag.name
}

/** A trending link; a tap opens it in the browser. */
data class TrendItem(@JvmField val link: MastodonTrendLink) : DiscoveryItem
