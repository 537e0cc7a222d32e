/*
 * Generic interface that accepts a value and exposes a SuspendFlow through getSource.
 */
package unnamed;

public interface ResultSource<T> {
    void accept(Object arg);

    SuspendFlow getSource();
}
