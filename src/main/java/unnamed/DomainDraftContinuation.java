/*
 * Carries the state of the suspending createDraft call on ApiRepository across suspension: the
 * label, the value it resumed with, and one saved local in L$0. invokeSuspend records the result
 * and re-enters createDraft with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialDomainSubscriptions", f = "GoToSocialAdminFederation.kt", l = 628, m = "createDraft", v = 2)
final class DomainDraftContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final ApiRepository outer;

    public DomainDraftContinuation(ApiRepository apiRepository, Continuation continuation) {
        super(continuation);
        this.outer = apiRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells createDraft that it is resuming this object.
        label |= Integer.MIN_VALUE;
        return this.outer.createDraft(null, this);
    }
}
