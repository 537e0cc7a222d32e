/*
 * Declares one operation, cancel, taking no arguments and returning nothing, for implementers to
 * define.
 */
package unnamed;

public interface Cancellable {
    void cancel();
}
