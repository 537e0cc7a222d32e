package unnamed;

/**
 * Empty subclass that only fixes the type argument of z88 to MkUser.
 */
public final class AdminRequestCache extends z88<MkUser> {
}
