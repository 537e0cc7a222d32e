package unnamed;

/**
 * Builder for {@link SettingsFlags} objects.
 */
public final class OffloadSupportBuilder {
  public boolean formatSupported;
  public boolean gaplessSupported;
  public boolean spatialSupported;

  /**
   * Creates and returns a new {@link SettingsFlags} object.
   *
   * @return An {@link SettingsFlags} object
   */
  public SettingsFlags build() {
    // Gapless and spatial support only count together with format support. Setting either without
    // it yields null instead of an object.
    if (!formatSupported && (gaplessSupported || spatialSupported)) {
      Logger2.warn("Secondary offload attribute fields are true but primary isFormatSupported is false");
      return null;
    }
    return new SettingsFlags(/* builder= */ this);
  }
}
