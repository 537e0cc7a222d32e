/*
 * Continuation for ServerRulesRepository.updateRule. invokeSuspend saves the resumed result, sets
 * the sign bit of label, and calls updateRule again with itself, so label and the spilled fields
 * carry that call's progress.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

@DebugMetadata(
    c = "com.fenbevex.tusky.components.admin.misskey.MisskeyAdminRules",
    f = "MisskeyAdminContent.kt",
    l = {657, 410, 411},
    m = "edit",
    v = 2
)
final class MisskeyAdminRulesEditContinuation extends ContinuationImpl {
    int label;
    final ServerRulesRepository owner;
    Object result;
    Object spilled0, spilled1, spilled2;
    public MisskeyAdminRulesEditContinuation(ServerRulesRepository repository, Continuation completion) {
        super(completion);
        owner = repository;
    }

    @Override
    public Object invokeSuspend(Object suspend$result) {
        result = suspend$result;
        label |= Integer.MIN_VALUE;
        int notFound = ServerRulesRepository.NOT_FOUND;
        return owner.updateRule(null, this);
    }
}
