/*
 * Holds the suspended state of fetchInstances on DomainBlockRepository. Each resumption stores the
 * result, sets the sign bit of label and calls fetchInstances again with this object as its
 * continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.mastodon.MastodonAdminFederation", f = "MastodonAdminFederation.kt", l = {69}, m = "restrictions", v = 2)
final class RestrictionsContinuation extends ContinuationImpl {
    final DomainBlockRepository owner;

    int label;

    Object result;

    public RestrictionsContinuation(final DomainBlockRepository owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;

    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        result = $result;
        label |= Integer.MIN_VALUE;
        return owner.fetchInstances(this);
    }
}
