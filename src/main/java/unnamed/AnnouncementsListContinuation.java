/*
 * Coroutine frame for the suspending list call on AnnouncementRepository. L$0 keeps a saved local
 * across the suspension, label records where to resume, and result holds the value the frame was
 * resumed with.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugInfo(c = "com.fenbevex.tusky.components.admin.pleroma.PleromaAnnouncements", f = "PleromaServerContent.kt", l = {221}, m = "list", v = 2)
final class AnnouncementsListContinuation extends ContinuationImpl {

	Object L$0;

	int label;

	Object result;

	final AnnouncementRepository repository;

	public AnnouncementsListContinuation(AnnouncementRepository repository, Continuation continuation) {
		super(continuation);
		this.repository = repository;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		this.result = $result;
		// Setting the sign bit of label marks the frame as resuming, so list picks up this frame's
		// saved state instead of treating the call as a fresh one.
		this.label |= Integer.MIN_VALUE;
		return this.repository.list(null, this);
	}

}
