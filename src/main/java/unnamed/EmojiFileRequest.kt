package unnamed

import com.google.gson.annotations.SerializedName

/** Body that renames a file of an emoji pack, and optionally its file name. */
class EmojiFileRequest(
    @SerializedName("shortcode") val originalName: String,
    @SerializedName("new_shortcode") val newName: String,
    @SerializedName("new_filename") val newFilename: String,
)
