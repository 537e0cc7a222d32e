/*
 * Distinguishes a plain reblog from a quote.
 */
package unnamed;

public enum ReblogKind {
    REBLOG,
    QUOTE;

    ReblogKind() {
    }
}
