/*
 * Records whether onStart and onFinish have each been called at least once.
 */
package unnamed;

public final class StateFlags implements TaskCallback {
  public boolean started;

  public boolean stopped;

  @Override
  public final void onStart() {
    started = true;
  }

  @Override
  public final void onFinish() {
    stopped = true;
  }
}
