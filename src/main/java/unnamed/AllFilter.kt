package unnamed

/**
 * ModerationViewModel's join request for a group: a follow of the group's account with its reblogs and
 * notify choices (null: the server's default). defaults is the mask of the fields the caller left at
 * their defaults (the first commit's call passes 14).
 */
class AllFilter(val groupId: String, val reblogs: Boolean?, val notify: Boolean?, val defaults: Int)
