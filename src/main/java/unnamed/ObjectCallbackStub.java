package unnamed;

/**
 * Fixes the generic base type to Object and adds no members.
 */
public final class ObjectCallbackStub extends z88<Object> {
}
