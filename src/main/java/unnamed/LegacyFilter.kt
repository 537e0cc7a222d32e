package unnamed

import com.google.gson.annotations.SerializedName

/**
 * A filter as the v1 API gives it (`FilterActionCoroutine` reads these members): a phrase, the
 * contexts it acts in ("home", "notifications", "public", "thread", "account").
 */
data class LegacyFilter(
    val id: String,
    val phrase: String,
    val context: List<String>,
    val irreversible: Boolean,
    @SerializedName("whole_word") val wholeWord: Boolean,
    @SerializedName("expires_at") val expiresAt: String? = null,
)
