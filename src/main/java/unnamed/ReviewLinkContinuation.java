/*
 * Keeps the state of AdminRepository.reviewTrendingLink across a suspension: two object slots and
 * a flag for its locals, plus label and result. u stores the result, sets the sign bit of label,
 * and calls reviewTrendingLink again with this object.
 */
package unnamed;

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.admin.mastodon.MastodonAdminTrends", f = "MastodonAdminTrends.kt", l = {116}, m = "reviewLink", v = 2)
final class ReviewLinkContinuation extends vh1 {
    Object first;
    Object second;
    boolean flag;
    int label;
    Object result;
    final AdminRepository owner;

    public ReviewLinkContinuation(AdminRepository owner, vh1 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.reviewTrendingLink(null, false, this);
    }
}
