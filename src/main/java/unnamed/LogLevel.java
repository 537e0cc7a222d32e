/*
 * Five log levels; ordinals rise from DEBUG through ERROR, then NONE.
 */
package unnamed;

public enum LogLevel {
    DEBUG, INFO, WARNING, ERROR, NONE
}
