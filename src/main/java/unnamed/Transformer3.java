/*
 * Function from one object to another whose implementations redeclare equals.
 */
package unnamed;

public interface Transformer3 {
    Object apply(Object obj);

    @Override
    boolean equals(Object obj);
}
