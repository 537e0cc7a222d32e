package unnamed;

/**
 * Declares no members, so all of its behaviour comes from l97.
 */
public abstract class AbstractBody extends l97 {}
