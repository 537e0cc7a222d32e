package unnamed;

/**
 * Supplies a ConfigStore through getConfig.
 */
public interface ConfigHolder2 {
  ConfigStore getConfig();
}
