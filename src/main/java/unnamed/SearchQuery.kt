package unnamed

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * One session of the account, as the sessions page lists it: the app signed in ([appName]) and until when its
 * sign-in holds ([validUntil]). A session past that time is done: it can no longer be ended.
 */
data class SearchQuery(
    val id: String,
    @SerializedName("app_name") val appName: String? = null,
    @SerializedName("valid_until") val validUntil: Date? = null,
) {
    fun isDone(): Boolean = validUntil != null && validUntil.time <= System.currentTimeMillis()
}
