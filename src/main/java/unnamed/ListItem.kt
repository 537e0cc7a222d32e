package unnamed

/**
 * The element of the list ListTypeToken types for Gson; DiffCallback's kind 9 tells two apart by
 * their [entry]'s text and time.
 */
class ListItem {
    @JvmField var entry: ListItemEntry? = null
}
