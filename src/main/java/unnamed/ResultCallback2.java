/*
 * Callback receiving either a successful result object or the exception of a failed call.
 */
package unnamed;

public interface ResultCallback2 {
    void onSuccess(Object result);

    void onError(Exception exception);
}
