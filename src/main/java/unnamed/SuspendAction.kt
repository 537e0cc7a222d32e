package unnamed

import unnamed.IpBlock as AdminAction

/** Runs one of the admin calls on the permission of the given holder. */
class SuspendAction(
    private val action: AdminAction,
    private val kind: Byte
) : suspend (AccountHolder) -> Any? {

    override suspend fun invoke(holder: AccountHolder): Any? {
        val permission = holder.getPermission()
        // Kind 1 returns Unit whatever the call gives. Any kind other than 0, 1 or 2 blocks.
        return when (kind.toInt()) {
            0 -> permission.blockIpAddress(action)
            1 -> {
                permission.unblockIpAddress(action)
                Unit
            }
            2 -> permission.updateIpBlock(action)
            else -> permission.blockIpAddress(action)
        }
    }
}
