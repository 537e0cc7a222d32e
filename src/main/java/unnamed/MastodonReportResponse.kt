package unnamed

import com.fenbevex.tusky.entity.Status
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A report as the Mastodon admin API gives it; any field may be missing. ApiMapper.toReport
 * passes [assignee] on as the reporter, [resolvedBy] as the assignee and [reporter] as the account
 * that resolved it, so each is read from the field that stands in that place ("account",
 * "assigned_account" and "action_taken_by_account").
 */
data class MastodonReportResponse(
    val id: String? = null,
    @SerializedName("action_taken") val isResolved: Boolean? = null,
    @SerializedName("action_taken_at") val resolvedAt: Date? = null,
    val category: String? = null,
    val comment: String? = null,
    val forwarded: Boolean? = null,
    @SerializedName("created_at") val createdAt: Date? = null,
    @SerializedName("updated_at") val updatedAt: Date? = null,
    @SerializedName("account") val assignee: ApiAccount? = null,
    @SerializedName("target_account") val targetAccount: ApiAccount? = null,
    @SerializedName("action_taken_by_account") val reporter: ApiAccount? = null,
    @SerializedName("assigned_account") val resolvedBy: ApiAccount? = null,
    val statuses: List<Status>? = null,
    val rules: List<MastodonRule>? = null,
)
