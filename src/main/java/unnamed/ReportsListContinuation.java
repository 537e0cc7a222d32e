/*
 * Continuation object for the adapter's filterReports, with two object slots and a label kept with
 * it across the suspension.
 */
package unnamed;

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.admin.mastodon.MastodonAdminReports", f = "MastodonAdminReports.kt", l = {76}, m = "list", v = 2)
final class ReportsListContinuation extends vh1 {
	Object L$0;
	Object L$1;
	int label;
	Object result;
	final MastodonReportAdapter this$0;

	public ReportsListContinuation(MastodonReportAdapter mastodonReportAdapter, vh1 continuation) {
		super(continuation);
		this.this$0 = mastodonReportAdapter;
	}

	@Override
	public final Object u(Object obj) {
		this.result = obj;
		// The sign bit marks a resumption, and filterReports is re-entered with this object as its
		// continuation and its other arguments left null.
		this.label |= Integer.MIN_VALUE;
		return this.this$0.filterReports(null, null, this);
	}
}
