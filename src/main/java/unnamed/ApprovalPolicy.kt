package unnamed

import com.google.gson.annotations.SerializedName

/**
 * A status' quote approval as the server reports it (quote_approval): [mode] is what it allows the
 * signed-in user ("automatic", "manual", "denied" or "unknown").
 */
data class ApprovalPolicy(
    @SerializedName("current_user") val mode: String? = null,
)
