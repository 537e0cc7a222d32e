package unnamed

/** kotlin.collections' asList on an array, under the holder name EmojiCatalog uses. */
object ArrayHelpers {
    @JvmStatic
    fun <T> asList(array: Array<T>): List<T> = array.asList()
}
