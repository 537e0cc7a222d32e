/*
 * Mutable holder of state around one Host: four references that start null and a ready flag that
 * starts false; only context is fixed at construction.
 */
package unnamed;

public final class ComponentState {
  public WindowMetricsHelper listener;
  public SessionHandle session;
  public MultiRoleHolder resolver;
  public CallWrapper config;
  public boolean ready;
  public final Host context;

  public ComponentState(Host context) {
    this.context = context;
    this.listener = (WindowMetricsHelper) null;
    this.session = (SessionHandle) null;
    this.resolver = (MultiRoleHolder) null;
    this.config = (CallWrapper) null;
    this.ready = false;
  }
}
