/*
 * Pairs a source class and a target class with the Glide model loader factory for them; all three
 * fields are set once and never reassigned.
 */
package unnamed;

import com.bumptech.glide.load.model.ModelLoaderFactory;

public final class ClassConverterBinding {

    public final Class sourceClass;

    public final Class targetClass;

    public final ModelLoaderFactory converter;

    public ClassConverterBinding(Class sourceClass, Class targetClass, ModelLoaderFactory converter) {
        this.sourceClass = sourceClass;
        this.targetClass = targetClass;
        this.converter = converter;
    }
}
