/*
 * Keeps the state of a suspended updateHashtagFlags call on an AdminRepository: three object
 * locals in L$0 to L$2 and three flags in Z$0 to Z$2. On resumption it stores the incoming value,
 * sets label's top bit to mark a resumption, and calls updateHashtagFlags again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@CoroutineDebugInfo(c = "com.fenbevex.tusky.components.admin.mastodon.MastodonAdminTrends", f = "MastodonAdminTrends.kt", l = {142}, m = "updateTag", v = 2)
final class MastodonAdminTrendsUpdateTagContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    boolean Z$0;
    boolean Z$1;
    boolean Z$2;
    int label;
    Object result;
    final AdminRepository this$0;

    public MastodonAdminTrendsUpdateTagContinuation(AdminRepository repository, Continuation completion) {
        super(completion);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.this$0.updateHashtagFlags(null, false, false, false, this);
    }
}
