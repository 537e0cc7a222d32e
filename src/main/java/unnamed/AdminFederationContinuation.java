/*
 * Holds the suspended progress of DraftRequest.fetch; u() stores the resumed value, sets label's
 * sign bit and calls fetch again with a null argument and itself.
 */
package unnamed;

public final class AdminFederationContinuation extends vh1 {
    public FederationRecord L$0;
    public DraftEntity L$1;
    public int label;
    public Object result;
    public final DraftRequest source;
    public AdminFederationContinuation(DraftRequest draftRequest, vh1 completion) {
        super(completion);
        this.source = draftRequest;
    }
    @Override
    public final Object u(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.source.fetch(null, this);
    }
}
