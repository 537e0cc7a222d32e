/*
 * Holds the state of a suspended MastodonIpBlockRepository.blockEmailDomainsAll call. label
 * records the step reached and result records the value delivered back.
 */
package unnamed;

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.admin.mastodon.MastodonAdminAccessBlocks", f = "MastodonAdminAccessBlocks.kt", l = 54, m = "emailDomainBlocks", v = 2)
final class EmailDomainBlocksState extends vh1 {
    int label;
    Object result;
    final MastodonIpBlockRepository this$0;

    public EmailDomainBlocksState(MastodonIpBlockRepository mastodonAdminAccessBlocks, vh1 continuation) {
        super(continuation);
        this.this$0 = mastodonAdminAccessBlocks;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, which lets the called method tell this re-entry from a fresh
        // call. It then passes this object back as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.blockEmailDomainsAll(this);
    }
}
