/*
 * When resumed, u stores the result, sets the top bit of label and calls getInstanceStats again
 * with this object. label's low bits tell which of the two suspension points to continue from.
 */
package unnamed;

// Continuation state of the suspending MastodonAdminFederation.instance.
@SuspendDebugMetadata(f = "MastodonAdminFederation.kt", m = "instance", c = "com.fenbevex.tusky.components.admin.mastodon.MastodonAdminFederation", l = {133, 135}, v = 2)
final class MastodonFederationInstanceContinuation extends vh1 {

    public MastodonFederationInstanceContinuation(DomainBlockRepository repository, vh1 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return repository.getInstanceStats(null, this);
    }

    final DomainBlockRepository repository;
    int label;
    Object result;
    Object arg0;
    Object arg1;
    // arg0 to arg2 hold the values kept alive across the suspension points.
    Object arg2;
}
