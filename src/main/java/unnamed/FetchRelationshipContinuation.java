/*
 * Keeps the state of a suspended SuspendFunctionHost.BindHolder call: query, account and
 * relationship survive suspension, and u records the resumed result, sets label's sign bit and
 * calls BindHolder again with this object.
 */
package unnamed;

public final class FetchRelationshipContinuation extends vh1 {
	public String query;
	public Account account;
	public Relationship relationship;
	public Object result;
	public int label;
	public final SuspendFunctionHost host;

	public FetchRelationshipContinuation(SuspendFunctionHost host, vh1 completion) {
      super(completion);
      this.host = host;
	}

	@Override
	public final Object u(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.host.BindHolder(null, this);
	}
}
