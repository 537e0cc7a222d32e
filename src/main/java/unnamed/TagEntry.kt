package unnamed

import com.fenbevex.tusky.entity.Status

/** A status' entry in SearchViewModel's lookup by status id: the stored status ([first]) and its [value], the version a change raises. */
data class TagEntry(@JvmField val first: Status?, @JvmField val value: Any)
