/*
 * Holds the suspended state of MisskeyClient.createDraft: seven L$ slots for saved locals, label
 * for the resume point and result for the value delivered on resume.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(
        c = "com.fenbevex.tusky.components.misskey.api.MisskeyClient",
        f = "MisskeyClient.kt",
        l = {570, 571},
        m = "createDraft",
        v = 2
)
final class CreateDraftContinuation extends ContinuationImpl {
    Object L$0, L$1, L$2, L$3, L$4, L$5, L$6;
    int label;
    Object result;
    final MisskeyClient apiClient;

    public CreateDraftContinuation(MisskeyClient misskeyClient, Continuation continuation2) {
        super(continuation2);
        this.apiClient = misskeyClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumption before createDraft is re-entered with a null
        // argument and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.apiClient.createDraft(null, this);
    }
}
