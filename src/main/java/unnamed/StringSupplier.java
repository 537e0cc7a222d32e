/*
 * Single-method interface that supplies a String each time get is called.
 */
package unnamed;

public interface StringSupplier {
    String get();
}
