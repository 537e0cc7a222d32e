package unnamed

import com.google.gson.annotations.SerializedName

/** The server's web push subscription: the endpoint it pushes to and the key it signs its pushes with. */
class PushSubscriptionResponse(
    val endpoint: String,
    @SerializedName("server_key") val serverKey: String,
)
