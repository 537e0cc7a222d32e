/*
 * A BaseCallback subtype that declares no members of its own.
 */
package unnamed;

public interface ChangeListener extends BaseCallback {
}
