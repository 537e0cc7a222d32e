package unnamed;

/** Makes a new empty instance (a container for a deserialized value). */
public interface ObjectCreator {
    Object create();
}
