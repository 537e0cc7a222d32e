package unnamed

import com.google.gson.annotations.SerializedName

/**
 * A poll of a post not yet posted (draft or scheduled): its options, how long it runs in seconds,
 * whether several options may be chosen, and the time it ends (ms) when that is known.
 */
data class PollInfo(
    val options: List<String>,
    @SerializedName("expires_in") val expiresIn: Int,
    val multiple: Boolean,
    val expiresAt: Long? = null,
)
