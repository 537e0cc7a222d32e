package unnamed

/**
 * The icon a Misskey announcement is shown with; key is the value the server takes and gives,
 * iconRes the drawable the editor's icon chip shows (the platform's, a choice).
 */
enum class AnnouncementIcon(val key: String, @JvmField val iconRes: Int) {
    INFO("info", android.R.drawable.ic_dialog_info),
    WARNING("warning", android.R.drawable.ic_dialog_alert),
    ERROR("error", android.R.drawable.stat_notify_error),
    SUCCESS("success", social.ree.chudsky.R.drawable.ic_check_24dp),
}
