package unnamed

/** The page size that the offset-paged discovery loaders (trending posts, tags, links) ask for. */
class TypedHolder(@JvmField val limit: Byte)
