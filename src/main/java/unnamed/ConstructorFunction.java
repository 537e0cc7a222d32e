package unnamed;

/**
 * Shared function object whose b() builds a new SettingsFragment2 on every call.
 */
public final class ConstructorFunction extends FunctionReferenceBase implements NoArgFunction {
  public static final ConstructorFunction INSTANCE = new ConstructorFunction(0, SettingsFragment2.class, "<init>", "<init>()V", 0);

  public ConstructorFunction(int i, Class cls, String str, String str2, int i2) {
    super(i, cls, str, str2, i2);
  }

  @Override
  public final Object b() {
    return new SettingsFragment2();
  }
}
