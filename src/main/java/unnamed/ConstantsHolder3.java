/*
 * Holds one DefaultConfig, shared through the static DEFAULT field and created when the class is
 * initialized.
 */
package unnamed;

public abstract class ConstantsHolder3 {
    public static final DefaultConfig DEFAULT = new DefaultConfig();
}
