package unnamed

import com.google.gson.annotations.SerializedName
import java.util.Date

/** A Pleroma chat: the account it is with, its unread count, when it last changed and its last message. */
data class ChatNotificationData(
    val id: String,
    val account: Account3,
    @SerializedName("unread") val unreadCount: Int = 0,
    @SerializedName("updated_at") val updatedAt: Date,
    @SerializedName("last_message") val lastMessage: ChatMessage? = null,
)
