package unnamed

/** What a load written to a document ended with: what it loaded ([target]) and how many items it wrote. */
data class CountResult(@JvmField val target: LoadTarget, @JvmField val count: Int)
