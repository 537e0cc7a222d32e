package unnamed;

/**
 * The configuration ConstantsHolder3 shares as DEFAULT.
 */
public class DefaultConfig {
}
