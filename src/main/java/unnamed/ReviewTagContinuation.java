/*
 * Suspension frame for AdminRepository.reviewTrendingHashtag: L$0, L$1 and Z$0 hold values kept
 * across a suspension, and invokeSuspend resumes by calling the method again with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.mastodon.MastodonAdminTrends", f = "MastodonAdminTrends.kt", l = 126, m = "reviewTag", v = 2)
final class ReviewTagContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    boolean Z$0;
    int label;
    final AdminRepository repository;
    Object result;

    public ReviewTagContinuation(AdminRepository mastodonAdminTrends, Continuation continuationBase) {
        super(continuationBase);
        this.repository = mastodonAdminTrends;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before the method is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.repository.reviewTrendingHashtag(null, false, this);
    }
}
