package unnamed

object RestrictionSets {
    /** A read-only copy of [restrictions], in their order. */
    @JvmStatic
    fun freeze(restrictions: Set<MediaFlag>): Set<MediaFlag> = restrictions.toSet()
}
