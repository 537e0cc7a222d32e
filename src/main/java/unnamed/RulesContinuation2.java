/*
 * Holds the suspended state of ServerRulesRepository.fetchMetaRules. The L$ fields keep locals
 * across suspension and label records the resume point. u stores the resumed result, sets label's
 * sign bit and calls fetchMetaRules again with this same object.
 */
package unnamed;

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.admin.misskey.MisskeyAdminRules", f = "MisskeyAdminContent.kt", l = {653}, m = "rules", v = 2)
final class RulesContinuation2 extends vh1 {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final ServerRulesRepository this$0;

    public RulesContinuation2(ServerRulesRepository serverRulesRepository, vh1 continuation) {
        super(continuation);
        this.this$0 = serverRulesRepository;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The sign bit tells fetchMetaRules it is resuming with this object rather than starting a
        // new call.
        this.label |= Integer.MIN_VALUE;
        ServerRulesRepository repository = this.this$0;
        int notFound = ServerRulesRepository.NOT_FOUND;
        return repository.fetchMetaRules(this);
    }
}
