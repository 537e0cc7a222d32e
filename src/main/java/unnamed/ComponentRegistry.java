/*
 * Builds one Koin module when the class loads, by having a RegistryBuilder of mode 1 fill it.
 */
package unnamed;

import org.koin.core.module.Module;

public abstract class ComponentRegistry {
    public static final Module registry;

    static {
        RegistryBuilder builder = new RegistryBuilder((byte) 1);
        Module map = new Module();
        builder.invoke(map);
        registry = map;
    }
}
