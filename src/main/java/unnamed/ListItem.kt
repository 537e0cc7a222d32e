package unnamed

/**
 * The element of the list ListTypeToken types for Gson. ListTypeToken names it only there and
 * calls none of its members, so it has none.
 */
class ListItem
