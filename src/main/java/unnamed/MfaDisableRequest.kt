package unnamed

/** Body that turns off two-factor sign-in for one user, named by nickname. */
class MfaDisableRequest(val nickname: String)
