/*
 * A resumable frame for a suspending ServerRulesRepository call. savedState and label keep its
 * progress, and invokeSuspend stores the resumed value and re-enters getSnapshot with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@CoroutineDebugInfo(c = "com.fenbevex.tusky.components.admin.misskey.MisskeyAdminRules", f = "MisskeyAdminContent.kt", l = {363}, m = "list", v = 2)
final class MisskeyAdminRulesContinuation extends ContinuationImpl {
    Object savedState;
    int label;
    Object result;
    final ServerRulesRepository repository;

    public MisskeyAdminRulesContinuation(ServerRulesRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks this entry as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getSnapshot(this);
    }
}
