package unnamed;

/**
 * Immutable triple: source class, target class and the converter between them.
 */
public final class ClassConverterBinding {

    public final Class sourceClass;

    public final Class targetClass;

    public final ItemFactory2 converter;

    public ClassConverterBinding(Class sourceClass, Class targetClass, ItemFactory2 converter) {
        this.sourceClass = sourceClass;
        this.targetClass = targetClass;
        this.converter = converter;
    }
}
