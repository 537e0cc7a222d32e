/*
 * Receives start, progress and completion notifications, each without arguments.
 */
package unnamed;

public interface ProgressCallback {
    void onStart();

    void onProgress();

    void onComplete();
}
