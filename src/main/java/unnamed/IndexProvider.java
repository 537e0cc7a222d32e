/*
 * Contract with a single method that maps a given element to an int.
 */
package unnamed;

public interface IndexProvider {

    public int indexOf(Object element);
}
