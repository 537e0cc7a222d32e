package unnamed

/** The fields of an announcement that a server's admin API keeps, so the editor shows only those. */
enum class AnnouncementField {
    TITLE,
    IMAGE,
    READ_COUNT,
    ACTIVE,
    DISPLAY,
    ICON,
    CONFIRMATION,
    FOR_EXISTING_USERS,
    SILENT,
    SCHEDULE,
    ALL_DAY,
}
