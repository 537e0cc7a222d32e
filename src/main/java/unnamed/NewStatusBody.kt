package unnamed

import com.google.gson.annotations.SerializedName

/** The JSON body of a new status (Mastodon's POST api/v1/statuses fields) as PostRepository sends it. */
data class NewStatusBody(
    val status: String,
    @SerializedName("spoiler_text") val spoilerText: String,
    val visibility: String,
    @SerializedName("in_reply_to_id") val inReplyToId: String?,
    val sensitive: Boolean,
    @SerializedName("media_ids") val mediaIds: List<String>,
    @SerializedName("scheduled_at") val scheduledAt: String?,
    @SerializedName("expires_in") val expiresIn: Int?,
    val poll: DraftPoll?,
    val language: String?,
    val preview: Boolean?,
    @SerializedName("quote_id") val quoteId: String?,
    @SerializedName("reply_policy") val replyPolicy: String?,
    @SerializedName("content_type") val contentType: String?,
    val subject: String?,
    @SerializedName("inline_quote_id") val inlineQuoteId: String?,
    @SerializedName("interaction_policy") val interactionPolicy: String?,
    val extras: Map<String, Any?>?,
)

/** The JSON body of an edit of a posted status (Mastodon's PUT api/v1/statuses/:id fields). */
data class StatusEditBody(
    val status: String,
    @SerializedName("spoiler_text") val spoilerText: String,
    val sensitive: Boolean,
    @SerializedName("media_ids") val mediaIds: List<String>,
    val poll: DraftPoll?,
    val language: String?,
    @SerializedName("content_type") val contentType: String?,
    val subject: String?,
    @SerializedName("quote_id") val quoteId: String?,
    @SerializedName("interaction_policy") val interactionPolicy: String?,
    val extras: Map<String, Any?>?,
)

/** The JSON body of a Pleroma chat message: its text and the id of its uploaded media file. */
data class ChatMessageBody(
    val content: String,
    @SerializedName("media_id") val mediaId: String?,
)
