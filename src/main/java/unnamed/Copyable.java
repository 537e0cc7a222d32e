/*
 * Marker interface: declares no methods, only makes implementors Cloneable.
 */
package unnamed;

public interface Copyable extends Cloneable {}
