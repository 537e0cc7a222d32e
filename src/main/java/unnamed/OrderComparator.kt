package unnamed

/** Orders users by their position in [order] (kind 3); users not in it go last. */
class OrderComparator(
    private val order: Map<String, Int>,
    private val kind: Byte,
) : Comparator<MkUser> {
    override fun compare(a: MkUser, b: MkUser): Int =
        (order[a.id] ?: Int.MAX_VALUE).compareTo(order[b.id] ?: Int.MAX_VALUE)
}
