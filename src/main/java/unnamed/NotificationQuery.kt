package unnamed

/** The notification types a notifications request leaves out (exclude_types[]): DEFAULT leaves out none. */
enum class NotificationQuery(val excludedTypes: List<String>) {
    DEFAULT(emptyList()),
}
