/*
 * An empty interface that only names FunctionBase2 under another type.
 */
package unnamed;

public interface ItemSourceListener extends FunctionBase2 {
}
