/*
 * Combines four upstream values into a TimelineLoad. invoke takes a nested pair, a LoadingState, a
 * FederationState and a continuation, copies them into a fresh instance and runs invokeSuspend on
 * it at once. invokeSuspend unpacks the pair into a ListWindow, FilterState and TimelineContext
 * and picks which failure reason to surface. It builds a FetchTarget for a retry only when a
 * reason is left. The fields only carry the arguments from invoke into invokeSuspend.
 */
package unnamed;

import kotlin.jvm.functions.Function4;
import kotlin.coroutines.Continuation;
import kotlin.Pair;

public final class AccountTimelineFunction extends ArityFunctionBase implements Function4<Object, Object, Object, Object, Object> {
    public Pair pair;
    public LoadingState config;
    public FederationState status;
    public final TimelineViewModel owner;
    
    public AccountTimelineFunction(TimelineViewModel owner, Continuation continuation) {
        super(4, continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        Pair pair = (Pair) first;
        LoadingState config = (LoadingState) second;
        FederationState status = (FederationState) third;
        Continuation continuation = (Continuation) fourth;
        // A new instance per call keeps each set of arguments in its own fields instead of in this
        // shared object.
        AccountTimelineFunction function = new AccountTimelineFunction(owner, continuation);
        function.pair = pair;
        function.config = config;
        function.status = status;
        return function.invokeSuspend(UnitObject.instance);
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        Pair pair = this.pair;
        LoadingState state = this.config;
        FederationState memory = this.status;
        CommonUtils3.throwIfFailure(result);
        Pair inner = (Pair) pair.getFirst();
        TimelineContext context = (TimelineContext) pair.getSecond();
        ListWindow window = (ListWindow) inner.getFirst();
        FilterState filter = (FilterState) inner.getSecond();
        ListFailure listFailure = filter.pageInfo.getFailure();
        TimelineViewModel owner = this.owner;
        // A list failure counts only at or past owner.refreshInterval; with an interval of 20, a
        // failure at position 5 is dropped and one at 25 is kept.
        if (listFailure == null || listFailure.position < owner.refreshInterval) {
            listFailure = null;
        }
        FailureReason reason = memory.failure;
        FailureReason listReason;
        // Reason precedence: the kept list failure's reason, then state.refreshFailure, then the
        // federation failure, which survives only when the state is not refreshed and no list
        // failure was kept.
        if (listFailure == null || (listReason = listFailure.reason) == null) {
            listReason = state.refreshFailure;
            if (listReason == null) {
                if (reason == null || state.refreshed || listFailure != null) {
                    reason = null;
                }
            } else {
                reason = listReason;
            }
        } else {
            reason = listReason;
        }

        // With no reason there is nothing to retry, so the target is null; otherwise it asks for
        // the account's posts from the filter's next cursor.
        FetchTarget target = reason != null
                ? new FetchTarget(owner.getAccountName(), reason, filter.pageInfo.getNextCursor(), FetchKind.POSTS)
                : null;
        String from = window.getFrom();
        return new TimelineLoad(filter, state, listFailure, target, context, from);
    }
}
