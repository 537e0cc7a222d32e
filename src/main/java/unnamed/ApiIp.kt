package unnamed

import com.google.gson.annotations.SerializedName
import java.util.Date

/** An address an account signed in from, and when it was last used, as the admin API gives it. */
data class ApiIp(
    val ip: String? = null,
    @SerializedName("used_at") val usedAt: Date? = null,
)
