package unnamed

/** A filter a status matched: its id, title and the action it asks for (as the server API names it). */
data class PoFilter(
    val id: String,
    val title: String,
    val action: String,
)
