package unnamed

/**
 * The options of a domain restriction. Flags that share a group ("follows", "posts") exclude each
 * other: the restriction editor shows each group as one radio group, and InstanceRestrictions sends
 * one policy value per group. Flags without a group are independent check boxes.
 */
enum class MediaFlag(@JvmField val group: String? = null) {
    REJECT_MEDIA,
    MARK_MEDIA_SENSITIVE,
    REJECT_AVATARS,
    REJECT_HEADERS,
    REJECT_BACKGROUNDS,
    REJECT_REPORTS,
    REJECT_DELETES,
    REMOVE_FROM_FEDERATED_TIMELINE,
    FORCE_FOLLOWERS_ONLY,
    QUARANTINE,
    FOLLOWS_NEED_APPROVAL("follows"),
    FOLLOWS_REJECT_NON_MUTUAL("follows"),
    FOLLOWS_REJECT_ALL("follows"),
    POSTS_FILTER_WARN("posts"),
    POSTS_FILTER_HIDE("posts"),
    MUTE_ACCOUNTS,
}
