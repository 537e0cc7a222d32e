/*
 * Provides one shared default SequenceHolder, created when the interface is initialised.
 */
package unnamed;

public interface ConstantsHolder2 {
    SequenceHolder DEFAULT = new SequenceHolder();
}
