package unnamed

/** What a holder is bound to while bound; it can be let go. */
interface BoundTarget {
    fun unbind()
}
