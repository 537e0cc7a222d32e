package unnamed

/**
 * ModerationViewModel's join request for a group: a follow of the group's account with its reblogs and
 * notify choices (null: the server's default). defaults tells which of the three the caller left at
 * its default (14: the latter three bits, the choices).
 */
class AllFilter(val groupId: String, val reblogs: Boolean?, val notify: Boolean?, val defaults: Int)
