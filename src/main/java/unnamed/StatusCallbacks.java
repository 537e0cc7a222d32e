/*
 * Lifecycle callbacks for start, stop and destroy.
 */
package unnamed;

public interface StatusCallbacks {
    void onStart();

    void onStop();

    void onDestroy();
}
