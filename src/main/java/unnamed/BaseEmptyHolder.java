/*
 * Declares a final subclass of SpliceCommand that adds no members of its own.
 */
package unnamed;

public final class BaseEmptyHolder extends SpliceCommand {
}
