/*
 * Enumeration of five compose annotation kinds, with no fields or methods beyond the enum
 * defaults.
 */
package unnamed;

public enum ComposeAnnotationType {
    PUBLIC_COMMENT,
    PRIVATE_COMMENT,
    OBFUSCATE,
    CONTENT_WARNING,
    EDIT,
}
