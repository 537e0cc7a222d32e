package unnamed

import java.util.Date
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * One entry of a Misskey server's moderation log as `admin/show-moderation-logs` gives it: the
 * action's [type] and its [details] (the server's `info`), and the moderator who took it ([note],
 * the server's `user`, and [noteUserId], its `userId`).
 */
class AdminLogItemSource(
    val id: String,
    val createdAt: Date?,
    val type: String?,
    @SerializedName("info") val details: JsonObject?,
    @SerializedName("user") val note: MkUser?,
    @SerializedName("userId") val noteUserId: String?,
)
