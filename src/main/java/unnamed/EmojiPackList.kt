package unnamed

import com.google.gson.annotations.SerializedName

/** One page of the server's emoji packs, by pack name, and the number of packs in all. */
class EmojiPackList(
    val packs: Map<String, EmojiPack>?,
    @SerializedName("count") val total: Int?,
)
