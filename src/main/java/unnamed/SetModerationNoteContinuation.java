/*
 * Keeps the suspended state of a coroutine call on AdminAccountRepository. On resume it saves the
 * incoming result, flags label and calls addNote again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.misskey.MisskeyAdminAccounts", f = "MisskeyAdminAccounts.kt", l = {396, 397}, m = "setModerationNote", v = 2)
final class SetModerationNoteContinuation extends ContinuationImpl {
    // spilled0 and spilled1 keep values across suspension points.
    Object spilled0;
    Object spilled1;
    Object result;
    int label;
    final AdminAccountRepository owner;

    public SetModerationNoteContinuation(AdminAccountRepository accounts, Continuation continuation) {
        super(continuation);
        this.owner = accounts;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a resumption rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.owner.addNote(null, null, this);
    }
}
