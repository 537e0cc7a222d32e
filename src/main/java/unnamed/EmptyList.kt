package unnamed

/** The one empty, immutable list (kotlin's emptyList()). */
object EmptyList : List<Nothing> by emptyList(), RandomAccess, java.io.Serializable {
    override fun toString(): String = "[]"
}
