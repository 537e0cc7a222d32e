/*
 * Three indentation choices: none, full width, or indented.
 */
package unnamed;

public enum IndentMode {
    NONE,
    FULL_WIDTH,
    INDENTED
}
