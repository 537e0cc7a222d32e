package unnamed

/**
 * A filter of the account's server (its v2 filters): its id, title, the contexts it applies in
 * ("home", "notifications", "public", "thread", "account") and its action ("warn", "hide").
 */
data class StatusFilter(
    val id: String,
    val title: String,
    val context: List<String>,
    val action: String,
)
