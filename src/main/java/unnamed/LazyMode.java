/*
 * Enumerates three modes, SYNCHRONIZED, PUBLICATION and NONE, as plain constants.
 */
package unnamed;

public enum LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
