/*
 * Holds the suspended state of MastodonIpBlockRepository.blockEmailDomain: three spilled values,
 * the step label and the last result. invokeSuspend records the result, sets the sign bit of label
 * to mark a resumption, and calls blockEmailDomain again with this object so it continues from the
 * saved step.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.mastodon.MastodonAdminAccessBlocks", f = "MastodonAdminAccessBlocks.kt", l = 69, m = "blockEmailDomain", v = 2)
final class BlockEmailDomainContinuation2 extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final MastodonIpBlockRepository this$0;

    public BlockEmailDomainContinuation2(MastodonIpBlockRepository repository, Continuation completion) {
        super(completion);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.this$0.blockEmailDomain(null, this);
    }
}
