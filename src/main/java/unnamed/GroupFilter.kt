package unnamed

/** ModerationViewModel's leave request for a group (or the withdrawal of a pending join). */
class GroupFilter(val groupId: String)
