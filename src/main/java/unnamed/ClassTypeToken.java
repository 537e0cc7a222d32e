/*
 * Wraps a Class by passing it unchanged to the ClassWrapper constructor and adds nothing else.
 */
package unnamed;

public final class ClassTypeToken extends ClassWrapper {
    public ClassTypeToken(Class type) {
        super(type);
    }
}
