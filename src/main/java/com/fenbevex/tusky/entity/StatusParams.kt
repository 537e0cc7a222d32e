package com.fenbevex.tusky.entity

import com.google.gson.annotations.SerializedName
import unnamed.PollInfo

/** What a scheduled post will be posted with, as the server's API gives it ("params"). */
data class StatusParams(
    @SerializedName("text") val content: String,
    val sensitive: Boolean? = null,
    val visibility: Status.Visibility,
    @SerializedName("spoiler_text") val spoilerText: String? = null,
    @SerializedName("in_reply_to_id") val inReplyToId: String? = null,
    val poll: PollInfo? = null,
    val language: String? = null,
) {
    /** The post's text. */
    val text: String
        get() = content
}
