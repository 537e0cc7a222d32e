/*
 * Holds the resume state of the suspending reviewTrendingPost call on an AdminRepository: a label,
 * the last result, two saved objects and a saved flag. When resumed, u stores the result and
 * re-enters reviewTrendingPost with itself.
 */
package unnamed;

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.admin.mastodon.MastodonAdminTrends", f = "MastodonAdminTrends.kt", l = {121}, m = "reviewPost", v = 2)
final class MastodonReviewPostContinuation extends vh1 {
    final AdminRepository owner;
    int label;
    Object result;
    Object savedObject0;
    Object savedObject1;
    boolean savedFlag;

    public MastodonReviewPostContinuation(AdminRepository adminRepository, vh1 continuation) {
        super(continuation);
        this.owner = adminRepository;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resuming, so the callee can tell it
        // apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.reviewTrendingPost(null, false, this);
    }
}
