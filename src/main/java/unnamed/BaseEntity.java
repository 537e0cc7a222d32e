/*
 * Abstract subclass of LazyFactory that declares no members of its own.
 */
package unnamed;

public abstract class BaseEntity extends LazyFactory {
}
