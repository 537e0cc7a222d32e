/*
 * When resumed, u stores the result, sets the top bit of label and calls repository.remove again
 * with this object, so the call continues from the state saved in label instead of starting over.
 */
package unnamed;

// Continuation state of the suspending PleromaRelays.remove.
@SuspendDebugMetadata(f = "PleromaServerContent.kt", m = "remove", c = "com.fenbevex.tusky.components.admin.pleroma.PleromaRelays", l = {120}, v = 2)
final class PleromaRelaysRemoveContinuation extends vh1 {

    public PleromaRelaysRemoveContinuation(ActivityPubRelayRepository repository, vh1 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        Object res = repository.remove(null, this);
        return res;
    }

    final ActivityPubRelayRepository repository;
    int label;
    Object result;
    Object arg0;
}
