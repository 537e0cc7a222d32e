/*
 * Saves the suspended state of ApiRepository.fetchExcludes so the call can resume after a
 * suspension: its spilled value, step label and latest result.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialDomainSubscriptions", f = "GoToSocialAdminFederation.kt", l = 646, m = "excludes", v = 2)
final class FetchExcludesContinuation extends ContinuationImpl {
    Object spilled;
    int label;
    Object result;
    final ApiRepository repository;

    public FetchExcludesContinuation(ApiRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label follows the coroutine convention that tells fetchExcludes
        // it is being re-entered with this saved state rather than called afresh.
        this.label |= Integer.MIN_VALUE;
        ApiRepository repository = this.repository;
        return repository.fetchExcludes(null, this);
    }
}
