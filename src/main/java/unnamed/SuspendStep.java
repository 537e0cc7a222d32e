package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation frame for NotificationPager.requestNotifications. invokeSuspend saves the resumed
 * value, sets the sign bit of state to mark a re-entry rather than a first call, and calls that
 * function again with this frame.
 */
public final class SuspendStep extends ContinuationImpl {
  public final NotificationPager owner;
  public int state;
  public Object result;

  public SuspendStep(NotificationPager abstractTimelineFragment, Continuation continuation) {
    super(continuation);
    this.owner = abstractTimelineFragment;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.state |= Integer.MIN_VALUE;
    return this.owner.requestNotifications(null, this, null);
  }
}
