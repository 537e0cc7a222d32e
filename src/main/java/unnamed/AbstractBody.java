package unnamed;

/**
 * Declares no members, so all of its behaviour comes from LazyHelper.
 */
public abstract class AbstractBody extends LazyHelper {}
