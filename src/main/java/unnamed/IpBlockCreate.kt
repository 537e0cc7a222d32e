package unnamed

import kotlin.coroutines.Continuation

/** The IP dialog's save (AdminAccessBlocksHandler): kind 0 has the server block the range, another kind change the block; then the list loads again. */
class IpBlockCreate(
    private val viewModel: AccessBlocksViewModel,
    private val block: IpBlock,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.applyChange(AccessRuleType.IPS, { if (kind.toInt() == 0) IpBlockedItem(it as IpBlock) else IpUpdated(it as IpBlock? ?: block) }) { area ->
            if (kind.toInt() == 0) area.blockIpAddress(block) else area.changeIpBlock(block)
        }
    }
}
