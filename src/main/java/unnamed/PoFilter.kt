package unnamed

import com.google.gson.annotations.SerializedName

/** A filter a status matched: its id, title and the action it asks for (as the server API names it). */
data class PoFilter(
    val id: String,
    val title: String,
    @SerializedName("filter_action") val action: String,
)
