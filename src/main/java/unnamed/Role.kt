package unnamed

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** The role an account holds on its server, as the server's API gives it. */
data class Role(
    val id: String? = null,
    val name: String? = null,
    val permissions: JsonElement? = null,
    @SerializedName("permission_names") val permissionNames: List<String>? = null,
)
