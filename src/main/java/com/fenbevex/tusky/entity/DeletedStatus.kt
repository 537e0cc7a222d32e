package com.fenbevex.tusky.entity

import com.google.gson.annotations.SerializedName
import java.util.Date

/** What the server gives back for a deleted post: its source, so it can be drafted again. */
data class DeletedStatus(
    val text: String?,
    @SerializedName("in_reply_to_id") val inReplyToId: String?,
    @SerializedName("spoiler_text") val spoilerText: String,
    val visibility: Status.Visibility,
    val sensitive: Boolean,
    @SerializedName("media_attachments") val attachments: List<Attachment>?,
    val poll: Any?,
    @SerializedName("created_at") val createdAt: Date?,
)
