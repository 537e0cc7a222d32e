/*
 * Saves the state of a suspended AdminRepository.getPostsPage call. On resume it stores the result
 * and re-enters getPostsPage with itself as the continuation.
 */
package unnamed;

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.admin.mastodon.MastodonAdminTrends", f = "MastodonAdminTrends.kt", l = {72}, m = "posts", v = 2)
final class MastodonTrendsPostsContinuation extends vh1 {
    int I$0;
    java.lang.Object L$0;
    int label;
    java.lang.Object result;
    final AdminRepository this$0;

    public MastodonTrendsPostsContinuation(AdminRepository adminRepository, vh1 continuation) {
        super(continuation);
        this.this$0 = adminRepository;
    }

    @Override
    public final java.lang.Object u(java.lang.Object result) {
        this.result = result;
        // The sign bit marks this frame as resuming before getPostsPage receives it.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getPostsPage(null, this);
    }
}
