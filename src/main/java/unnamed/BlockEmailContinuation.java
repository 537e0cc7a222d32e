/*
 * Holds the suspended state of MastodonIpBlockRepository.blockEmailAddress: a resume label, the
 * latest result and three values kept across a suspension point. invokeSuspend stores the result
 * and re-enters that method with this object as its continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.mastodon.MastodonAdminAccessBlocks", f = "MastodonAdminAccessBlocks.kt", l = 141, m = "blockEmail", v = 2)
final class BlockEmailContinuation extends ContinuationImpl {

    final MastodonIpBlockRepository owner;

    int label;

    Object result;

    Object savedArg0;

    Object savedArg1;

    Object savedArg2;

    public BlockEmailContinuation(MastodonIpBlockRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        // Setting the sign bit marks the label, so the re-entered method treats the call as a
        // resumption.
        label |= Integer.MIN_VALUE;
        return owner.blockEmailAddress(null, this);
    }
}
