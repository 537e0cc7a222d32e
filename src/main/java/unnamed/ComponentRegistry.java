package unnamed;

/**
 * Holds one ComponentMap, filled by a RegistryBuilder once when the class loads.
 */
public abstract class ComponentRegistry {
    public static final ComponentMap registry;

    static {
        RegistryBuilder builder = new RegistryBuilder((byte) 1);
        ComponentMap map = new ComponentMap();
        builder.invoke(map);
        registry = map;
    }
}
