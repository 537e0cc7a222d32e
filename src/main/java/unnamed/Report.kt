package unnamed

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * A report as the server's admin API gives it. The accounts and statuses stay raw JSON, which
 * EntityConverter checks field by field before it reads them; any field may be missing.
 */
data class Report(
    val id: String? = null,
    val state: String? = null,
    /** The reported account. */
    val account: JsonElement? = null,
    /** The reporter. */
    val actor: JsonElement? = null,
    val content: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    val statuses: List<JsonElement>? = null,
    val notes: List<PleromaReportNote>? = null,
    val rules: List<PleromaRule>? = null,
    @SerializedName("assigned_account") val assignedAccount: JsonElement? = null,
)
