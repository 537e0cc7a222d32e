/*
 * Marker interface adding no members of its own to FunctionBase2.
 */
package unnamed;

public interface StoreMigrationHelper extends FunctionBase2 {
}
