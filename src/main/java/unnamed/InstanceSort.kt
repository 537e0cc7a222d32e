package unnamed

/** The orders the admin console lists known servers in (see InstanceQuery). */
enum class InstanceSort {
    NEWEST,
    ALPHABETICAL,
    MOST_USERS,
    MOST_POSTS,
    RECENTLY_SEEN,
}
