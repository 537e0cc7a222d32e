package unnamed

/** kotlin.collections' toMap and mapOf, under the holder name EmojiShortcodes2 uses. */
object MapUtils2 {
    @JvmStatic
    fun <K, V> toMap(pairs: Iterable<Pair<K, V>>): Map<K, V> = pairs.toMap()

    @JvmStatic
    fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> = kotlin.collections.mapOf(*pairs)
}
