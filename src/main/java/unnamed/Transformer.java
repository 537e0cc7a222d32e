/*
 * Single-method interface that maps one Item to an Item.
 */
package unnamed;

public interface Transformer {
    Item transform(Item item);
}
