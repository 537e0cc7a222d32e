package unnamed

import com.google.gson.annotations.SerializedName

/** The part of a Misskey server's meta that the rule list reads: its rules, in order. */
class MetaResponse(
    @SerializedName("serverRules")
    val list: List<String>?,
)
