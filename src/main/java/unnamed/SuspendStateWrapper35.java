/*
 * Holds the state of a suspended RemoteReactionService.getStatus call, keeping only label and
 * result.
 */
package unnamed;

public final class SuspendStateWrapper35 extends vh1 {
  public Object result;
  public int label;
  public final RemoteReactionService this$0;

  public SuspendStateWrapper35(RemoteReactionService remoteReactionService, vh1 continuation) {
    super(continuation);
    this.this$0 = remoteReactionService;
  }

  @Override
  public final Object u(Object obj) {
    this.result = obj;
    // Sets the sign bit of label before calling getStatus with this object as the continuation.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.getStatus(null, this);
  }
}
