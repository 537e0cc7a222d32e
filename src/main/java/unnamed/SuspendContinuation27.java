package unnamed;

/**
 * Continuation state for AccountPostsFetcher.fetch, holding the query, flag and resumed result across
 * suspension.
 */
public final class SuspendContinuation27 extends vh1 {

    public FetchTarget target;
    public String query;
    public boolean flag;
    public Object value;
    public int label;
    public final AccountPostsFetcher owner;

    public SuspendContinuation27(AccountPostsFetcher owner, vh1 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object u(Object obj) {
        this.value = obj;
        // The sign bit marks this call as a resumption rather than a new fetch.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(null, null, false, this);
    }
}
