package unnamed;

/**
 * The subclass keeps InstanceListResponse as its superclass type argument, so reflection can read
 * it.
 */
public final class AdminAccountTypeToken extends z88<InstanceListResponse> { }
