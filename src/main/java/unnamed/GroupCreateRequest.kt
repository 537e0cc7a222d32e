package unnamed

import com.google.gson.annotations.SerializedName

/** The body of a group's creation (ApiService.createGroup): its name and, if any, its description. */
data class GroupCreateRequest(
    @SerializedName("display_name") val name: String,
    @SerializedName("note") val description: String?,
)
