/*
 * Holds the suspension state of MastodonIpBlockRepository.blockIpAddresses. Resuming stores the
 * result and calls that method again with this object, which carries the state.
 */
package unnamed;

@DebugInfo(c = "com.fenbevex.tusky.components.admin.mastodon.MastodonAdminAccessBlocks", f = "MastodonAdminAccessBlocks.kt", l = 79, m = "ipBlocks", v = 2)
final class IpBlocksContinuation extends vh1 {
	
	final MastodonIpBlockRepository owner;
	int label;
	Object result;
	
	
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The top bit of label marks this call as a resumption.
		label |= 0x80000000;
		return owner.blockIpAddresses(this);
	}
	
	
	public IpBlocksContinuation(MastodonIpBlockRepository repository, vh1 continuation) {
		super(continuation);
		owner = repository;
	}
}
