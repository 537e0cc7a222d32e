package unnamed

import com.google.gson.annotations.SerializedName

/** A session of the account: an app's OAuth token (its id, the app's name, until when it holds). */
data class OAuthToken(
    val id: String,
    @SerializedName("app_name") val appName: String?,
    @SerializedName("valid_until") val validUntil: String?,
)
