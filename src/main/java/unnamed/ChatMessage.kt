package unnamed

import android.text.Spanned
import com.fenbevex.tusky.entity.Attachment
import com.google.gson.annotations.SerializedName
import java.util.Date

/** A message of a Pleroma chat, as the server's API gives it (also inside a chat notification). */
data class ChatMessage(
    val id: String,
    val content: Spanned?,
    @SerializedName("chat_id") val chatId: String,
    @SerializedName("account_id") val accountId: String,
    @SerializedName("created_at") val createdAt: Date,
    val attachment: Attachment?,
    val emojis: List<CustomEmoji2>,
    val card: Card?,
) {
    /** The message text; null for a message that has only an attachment or a link. */
    val text: CharSequence?
        get() = content

    /** The link card the message carries, if any. */
    val link: Card?
        get() = card

    /** The same message as other (CacheKey3 compares a chat's last message by it). */
    fun matches(other: ChatMessage): Boolean = id == other.id
}
