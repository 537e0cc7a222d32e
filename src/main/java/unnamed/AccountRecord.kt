package unnamed

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * One entry of the Mitra admin account list (`api/v2/admin/accounts`, [AdminService.getAccounts]):
 * the account's public JSON, its kind, its creation time and its role. The JSON field names are a
 * guess after Mastodon's admin account (the code names only the members).
 */
data class AccountRecord(
    @SerializedName("account") val json: JsonObject? = null,
    val type: String? = null,
    @SerializedName("created_at") val date: Date? = null,
    val role: Role? = null,
)
