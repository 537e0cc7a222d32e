package unnamed

/** kotlin.collections' first, toList, sortedWith, chunked and joinToString (with its defaults mask: 2 prefix, 4 postfix). */
object CollectionHelpers {
    /** kotlin.collections' first: the first element, NoSuchElementException on an empty list. */
    @JvmStatic
    fun first(list: List<*>): Any? = list.first()

    /** Adds every element of [elements] to [target] (Kotlin's addAll on an iterable). */
    @JvmStatic
    fun addAll(target: MutableCollection<Any?>, elements: Iterable<*>): Boolean = target.addAll(elements)

    @JvmStatic
    fun toList(collection: Collection<*>): List<*> = collection.toList()

    /** Kotlin's collectionSizeOrDefault: a collection's size, else [default]. */
    @JvmStatic
    fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default

    /** kotlin.collections' sortedWith: the elements in [comparator]'s order (a stable sort). */
    @JvmStatic
    fun sortedWith(iterable: Iterable<Any?>, comparator: Comparator<Any?>): List<Any?> = iterable.sortedWith(comparator)

    @JvmStatic
    fun chunked(collection: Collection<*>, size: Int): List<List<*>> = collection.chunked(size)

    @JvmStatic
    fun joinToString(
        iterable: Iterable<*>,
        separator: CharSequence,
        prefix: CharSequence?,
        postfix: CharSequence?,
        transform: ((Any?) -> CharSequence)?,
        defaults: Int
    ): String = iterable.joinToString(
        separator,
        if (defaults and 2 != 0 || prefix == null) "" else prefix,
        if (defaults and 4 != 0 || postfix == null) "" else postfix,
        transform = transform
    )
}
