package unnamed

import com.google.gson.annotations.SerializedName

/** A keyword of a server-side (v2) filter, as the server gives it; [KeywordRow] edits one. */
data class FilterKeyword(
    val id: String,
    val keyword: String,
    @SerializedName("whole_word") val wholeWord: Boolean,
)
