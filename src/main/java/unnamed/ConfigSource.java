/*
 * Two constants naming where a configuration value comes from.
 */
package unnamed;

public enum ConfigSource {
   CONFIGURED_IN_FILES,
   NOT_IN_DATABASE
}
