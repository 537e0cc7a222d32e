package unnamed;

/**
 * Holds the state of a suspended DraftRequest.submit call. It has a FederationRecord field and a
 * DraftEntity field besides label and result.
 */
public final class SuspendStateWrapper42 extends vh1 {
  public FederationRecord L$0;
  public DraftEntity L$1;
  public Object result;
  public int label;
  public final DraftRequest this$0;

  public SuspendStateWrapper42(DraftRequest draftRequest, vh1 continuation) {
    super(continuation);
    this.this$0 = draftRequest;
  }

  @Override
  public final Object u(Object obj) {
    this.result = obj;
    // Sets the sign bit of label, then calls submit with a null argument and this object as the
    // continuation.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.submit(null, this);
  }
}
