/*
 * Interface for an array's length, type name and value lookup, and for allocating new arrays.
 */
package unnamed;

public interface ArrayAccessor {
    int length();

    String typeName();

    int indexOf(Object value);

    Object newArray(int size);
}
