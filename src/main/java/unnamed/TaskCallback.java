/*
 * Callback with one hook for the start of a task and one for its end.
 */
package unnamed;

public interface TaskCallback {
  void onStart();
  void onFinish();
}
