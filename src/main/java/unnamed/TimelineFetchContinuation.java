/*
 * Continuation object for TimelineFetcher.fetch, with fields for ids, a limit, an option, extra
 * text and a client that stay with it while fetch is suspended.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class TimelineFetchContinuation extends vh1 {
	public String firstId;
	public String secondId;
	public Integer limit;
	public Boolean option;
	public String extra;
	public MisskeyClient client;
	public Object result;
	public int label;
	public final TimelineFetcher fetcher;

	public TimelineFetchContinuation(TimelineFetcher timelineFetcher, Continuation continuation) {
		super(continuation);
		this.fetcher = timelineFetcher;
	}

	@Override
	public final Object u(Object obj) {
		this.result = obj;
		// The sign bit marks a resumption before fetch is re-entered with this object and null
		// arguments.
		this.label |= Integer.MIN_VALUE;
		return this.fetcher.fetch(null, null, null, null, null, this);
	}
}
