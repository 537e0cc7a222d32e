/*
 * Holds the state of a suspended AdminRestrictionsUpdater.findFieldValue call: result is the value
 * the call resumes with and label is where the call stands. invokeSuspend passes this object back
 * into findFieldValue.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of the suspending banner call.
@DebugMetadata(c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialSettings", f = "GoToSocialAdminServer.kt", l = 379, m = "banner", v = 2)
final class BannerContinuation extends ContinuationImpl {
    Object firstArg, secondArg, result;
    int label;
    final AdminRestrictionsUpdater owner;

    public BannerContinuation(AdminRestrictionsUpdater updater, Continuation continuation) {
        super(continuation);
        owner = updater;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label tells findFieldValue to resume from this object instead of
        // starting a new call.
        label |= 0x80000000;
        AdminRestrictionsUpdater updater = owner;
        int titleLength = AdminRestrictionsUpdater.TITLE_LENGTH;
        return updater.findFieldValue(null, this);
    }
}
