package unnamed

/** The icon a Misskey announcement is shown with; key is the value the server takes and gives. */
enum class AnnouncementIcon(val key: String) {
    INFO("info"),
    WARNING("warning"),
    ERROR("error"),
    SUCCESS("success"),
}
