/*
 * Marker interface that adds nothing beyond SpliceCommandBase.
 */
package unnamed;

public interface Marker extends SpliceCommandBase {
}
