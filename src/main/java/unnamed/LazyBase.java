/*
 * Abstract LazyFactory subtype that declares no members of its own.
 */
package unnamed;

public abstract class LazyBase extends LazyFactory {}
