package unnamed

/** How an announcement is shown to users: in the list, as a banner, or as a dialog. */
enum class AnnouncementDisplay {
    NORMAL,
    BANNER,
    DIALOG,
}
