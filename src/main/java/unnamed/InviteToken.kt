package unnamed

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * An invite token as the server's admin API gives it; any field may be missing. The id may come
 * as a number or a string.
 */
data class InviteToken(
    val id: JsonElement? = null,
    val token: String? = null,
    @SerializedName("expires_at") val expiresAt: String? = null,
    @SerializedName("max_use") val maxUse: Int? = null,
    val used: Boolean? = null,
    val uses: Int? = null,
)
