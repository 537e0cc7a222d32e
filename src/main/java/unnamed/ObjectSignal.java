package unnamed;

/**
 * This empty subclass fixes the type argument to Object.
 */
public final class ObjectSignal extends TypeReference<Object> { }
