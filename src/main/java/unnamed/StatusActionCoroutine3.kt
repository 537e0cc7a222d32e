/*
 * Blocks email domains through the receiver's admin API. Case 0 returns blockEmailDomain's result,
 * and any other case calls blockEmailDomains and returns Unit.
 */
package unnamed

class StatusActionCoroutine3(private val requestHolder: DomainBlock2, private val caseIndex: Byte) {
    suspend fun run(receiver: AccountHolder): Any? {
        return when (caseIndex) {
            0.toByte() -> receiver.getAdminApi().blockEmailDomain(requestHolder)
            else -> {
                receiver.getAdminApi().blockEmailDomains(requestHolder)
                Unit
            }
        }
    }
}
