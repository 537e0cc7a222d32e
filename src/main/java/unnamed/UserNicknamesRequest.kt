package unnamed

/** Body of the admin user actions that name their users by nickname. */
class UserNicknamesRequest(val nicknames: List<String>)
