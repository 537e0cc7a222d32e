/*
 * Single-method contract mapping one TransformTarget to another.
 */
package unnamed;

public interface Transformer4 {
   TransformTarget transform(TransformTarget value);
}
