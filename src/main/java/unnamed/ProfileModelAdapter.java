package unnamed;

/**
 * Subclass that fixes the type argument MkUser for TypeCapture.
 */
public final class ProfileModelAdapter extends TypeCapture<MkUser> {}
