/*
 * Continuation object for MastodonIpBlockRepository.blockIpAddress, holding its label, resumed
 * result and three saved values; u stores the result, sets label's sign bit and calls
 * blockIpAddress again with itself so the call resumes.
 */
package unnamed;

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.admin.mastodon.MastodonAdminAccessBlocks", f = "MastodonAdminAccessBlocks.kt", l = 88, m = "blockIp", v = 2)
final class MastodonBlockIpContinuation extends vh1 {
    Object result;
    int label;
    final MastodonIpBlockRepository this$0;
    Object L$0;
    Object L$1;
    Object L$2;

    public MastodonBlockIpContinuation(MastodonIpBlockRepository owner, vh1 completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return this$0.blockIpAddress(null, this);
    }
}
