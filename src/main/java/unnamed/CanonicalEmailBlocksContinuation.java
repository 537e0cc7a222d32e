/*
 * Resumption object for MastodonIpBlockRepository.blockEmailAddresses. It keeps the repository,
 * the value it was last resumed with, and a label, and on resume calls that method again with
 * itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@CoroutineDebugInfo(c = "com.fenbevex.tusky.components.admin.mastodon.MastodonAdminAccessBlocks", f = "MastodonAdminAccessBlocks.kt", l = 134, m = "canonicalEmailBlocks", v = 2)
final class CanonicalEmailBlocksContinuation extends ContinuationImpl {
    final MastodonIpBlockRepository repository;
    Object result;
    int label;

    public CanonicalEmailBlocksContinuation(MastodonIpBlockRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks label with its sign bit before handing this continuation and the stored result
        // back to blockEmailAddresses.
        this.label |= Integer.MIN_VALUE;
        return this.repository.blockEmailAddresses(this);
    }
}
