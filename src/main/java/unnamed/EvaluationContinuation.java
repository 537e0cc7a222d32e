/*
 * Holds the suspension state of TimelineFetcher.getAccountsPage. Its fields keep values across
 * suspension, and resuming re-enters that method with this object.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;

public final class EvaluationContinuation extends vh1 {
	
	public Integer count;
	public final TimelineFetcher owner;
	public List items;
	public MastodonClient request;
	public String id;
	public String name;
	public Object result;
	public int label;
	
	
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Setting the top bit of label marks this call as a resumption rather than a fresh start.
		this.label |= 0x80000000;
		return owner.getAccountsPage(null, null, null, this);
	}
	
	
	public EvaluationContinuation(TimelineFetcher timelineFetcher, Continuation resultSource) {
		super(resultSource);
		owner = timelineFetcher;
	}
}
