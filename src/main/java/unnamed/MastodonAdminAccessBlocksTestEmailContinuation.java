/*
 * When resumed, u stores the result, flags label with its top bit and calls
 * blockEmailAddressByName again with this object, letting the call continue from the saved state.
 */
package unnamed;

// Continuation state of the suspending MastodonAdminAccessBlocks.testEmail.
@SuspendDebugMetadata(f = "MastodonAdminAccessBlocks.kt", m = "testEmail", c = "com.fenbevex.tusky.components.admin.mastodon.MastodonAdminAccessBlocks", l = {146}, v = 2)
final class MastodonAdminAccessBlocksTestEmailContinuation extends vh1 {

    public MastodonAdminAccessBlocksTestEmailContinuation(MastodonIpBlockRepository repository, vh1 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // The first argument is null; the values needed across the suspension are kept in arg0 and
        // arg1.
        return repository.blockEmailAddressByName(null, this);
    }

    final MastodonIpBlockRepository repository;
    int label;
    Object result;
    Object arg0;
    Object arg1;
}
