package unnamed;

/**
 * Adds nothing to LockFreeQueue; all behaviour is inherited.
 */
public final class NoOpStub extends LockFreeQueue {}
