/*
 * Keeps the suspended state of DomainBlockRepository.createBlock: three object slots and label
 * hold its locals and resume point. invokeSuspend stores the result and flags label's sign bit as
 * the resume marker. It then calls createBlock again with a null argument and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.mastodon.MastodonAdminFederation", f = "MastodonAdminFederation.kt", l = 75, m = "restrict", v = 2)
final class RestrictContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final DomainBlockRepository this$0;

    public RestrictContinuation(DomainBlockRepository domainBlockRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = domainBlockRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.createBlock(null, this);
    }
}
