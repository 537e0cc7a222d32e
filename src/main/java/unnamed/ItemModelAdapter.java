package unnamed;

/**
 * Subclass that fixes the type argument InstanceMeta for TypeCapture.
 */
public final class ItemModelAdapter extends TypeCapture<InstanceMeta> {}
