/*
 * Declares an abstract checked exception with no members of its own, so only its subclasses can be
 * thrown.
 */
package unnamed;

public abstract class AdminException extends Exception {
}
