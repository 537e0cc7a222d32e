package unnamed;

/**
 * A metric of the admin dashboard. The order matters: the dashboard colours a rise of the first
 * seven by their ordinal (0 to 2 and 4 to 6 good, 3 bad, the rest neutral). The code names the
 * constants but fixes their order only through that rule; the order here is a reading of it:
 * growing media storage is the one metric whose rise is bad, and the post breakdowns by visibility
 * are neutral.
 */
public enum MetricKind {
    NEW_USERS,
    ACTIVE_USERS,
    USERS,
    MEDIA_STORAGE,
    POSTS,
    REMOTE_USERS,
    INSTANCES,
    REMOTE_POSTS,
    PUBLIC_POSTS,
    UNLISTED_POSTS,
    PRIVATE_POSTS,
    DIRECT_POSTS
}
