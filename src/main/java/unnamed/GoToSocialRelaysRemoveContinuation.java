/*
 * When resumed, u stores the result, sets the top bit of label and calls repository.remove again
 * with this object, so remove can continue from the state saved in label.
 */
package unnamed;

// Continuation state of the suspending GoToSocialRelays.remove.
@SuspendDebugMetadata(f = "GoToSocialAdminServer.kt", m = "remove", c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialRelays", l = {302}, v = 2)
final class GoToSocialRelaysRemoveContinuation extends vh1 {
    final MisskeyRelayRepository repository;

    public GoToSocialRelaysRemoveContinuation(MisskeyRelayRepository repository, vh1 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // The top bit marks a resumed call; the low bits keep the suspension state.
        this.label |= 0x80000000;
        Object result2 = repository.remove(null, this);
        return result2;
    }

    Object result;
    int label;
    Object arg0;
}
