package unnamed

/**
 * A pending follow's options (ActionParams.parseNotificationPrefs of the action's JSON): [remote] is
 * its "reblogs" flag (show the account's boosts), [reblog] its "notify" flag (notify on the account's
 * posts) and [keywords] its "languages"; each is null where the action does not set it, so the
 * account's current value stays.
 */
data class RelationshipOptions(val remote: Boolean?, val reblog: Boolean?, val keywords: List<String>?) {
    /** Whether [relationship] shows the follow sent with these options: following or requested, with each option set as asked. */
    fun matches(relationship: Relationship): Boolean =
        (relationship.following || relationship.requested) &&
            (remote == null || remote == relationship.showingReblogs) &&
            (reblog == null || reblog == relationship.notifying) &&
            (keywords == null || keywords == relationship.languages)
}
