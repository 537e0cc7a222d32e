package unnamed

import kotlin.coroutines.Continuation

/**
 * A change on the access-blocks screen's lists that [viewModel] runs under a key (IpBlockAction's
 * unblock): kind 1 has the server lift the IP block [block], then loads the IP list again.
 */
class AccessBlockJob(
    private val viewModel: AccessBlocksViewModel,
    private val block: Any?,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (kind.toInt()) {
        1 -> viewModel.applyChange(AccessRuleType.IPS, { UnblockedIp((block as IpBlock).ip) }) { area -> area.blockIpAddressesViaApi(block as IpBlock) }
        else -> throw IllegalArgumentException("AccessBlockJob kind $kind")
    }
}
