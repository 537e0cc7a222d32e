package unnamed;

/**
 * Holds a Class; ClassTypeToken carries its type through it.
 */
public class ClassWrapper {
    public final Class type;

    public ClassWrapper(Class type) {
        this.type = type;
    }
}
