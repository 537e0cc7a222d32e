/*
 * A final subclass of CommonUtils that adds no members of its own.
 */
package unnamed;

public final class DefaultBase extends CommonUtils {}
