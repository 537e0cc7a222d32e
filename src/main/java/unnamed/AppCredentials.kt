package unnamed

import com.google.gson.annotations.SerializedName

/** The client id and secret a server gives an app it registers (POST /api/v1/apps). */
data class AppCredentials(
    @SerializedName("client_id") val clientId: String,
    @SerializedName("client_secret") val clientSecret: String,
)
