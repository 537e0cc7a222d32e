package unnamed

/** An invite token as the server's admin API gives it. */
class InviteToken
