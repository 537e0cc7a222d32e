package unnamed;

/**
 * Fixes z88's type parameter to Object and adds no members.
 */
public final class ObjectHolder extends z88<Object> {
}
