/*
 * Continuation for AdminRepository.countPendingReviewPages. The I$ and L$ fields keep its int and
 * object locals across suspension, and label holds the resume point. invokeSuspend records the
 * result, sets label's sign bit as the resume marker, and calls the static method again with null
 * and zero arguments plus itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.mastodon.MastodonAdminTrends", f = "MastodonAdminTrends.kt", l = 102, m = "countPendingReview$countPages", v = 2)
final class CountPagesContinuation<T> extends ContinuationImpl {
    int I$0;
    int I$1;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;

    public CountPagesContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AdminRepository.countPendingReviewPages(null, null, 0, null, null, this);
    }
}
