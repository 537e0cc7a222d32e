package unnamed

/** The latest state recorded for each imported item. */
class ItemStateRegistry {
    val states: MutableMap<ItemKey, ItemState> = LinkedHashMap()
}
