/*
 * Holds the suspended state of BannedDomainRepository.blockEmailDomain between calls: label,
 * result and the L$ slots carry over, and u stores the resumed value, sets label's top bit and
 * calls blockEmailDomain again with this object.
 */
package unnamed;

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.admin.misskey.MisskeyAdminAccessBlocks", f = "MisskeyAdminFederation.kt", l = 490, m = "blockEmailDomain", v = 2)
final class BlockEmailDomainContinuation extends vh1 {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final BannedDomainRepository this$0;

    public BlockEmailDomainContinuation(BannedDomainRepository misskeyAdminAccessBlocks,
                                        vh1 continuation) {
        super(continuation);
        this.this$0 = misskeyAdminAccessBlocks;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.blockEmailDomain(null, this);
    }
}
