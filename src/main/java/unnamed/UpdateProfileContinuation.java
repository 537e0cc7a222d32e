/*
 * Suspension state for the owning client's updateProfile. The L$ fields keep locals across its
 * suspension points, and label records where execution resumes.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.misskey.api.MisskeyClient", f = "MisskeyClient.kt", l = { 570, 571 }, m = "updateProfile", v = 2)
final class UpdateProfileContinuation extends ContinuationImpl {
	Object L$0;
	Object L$1;
	Object L$2;
	Object L$3;
	Object L$4;
	Object L$5;
	Object L$6;
	int label;
	Object result;
	final MisskeyClient this$0;

	public UpdateProfileContinuation(MisskeyClient client, ContinuationImpl continuation) {
		super(continuation);
		this.this$0 = client;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Setting the sign bit tells updateProfile that it is resuming with this continuation
		// instead of being called fresh.
		this.label |= Integer.MIN_VALUE;
		return this.this$0.updateProfile(null, this);
	}
}
