/*
 * Represents one suspendable call into an admin account holder or API service, chosen by a case
 * index. invoke builds a new step through create, which stores the receiver in target, then runs
 * invokeSuspend, which casts target and calls the loader picked by the index with the step as
 * continuation.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

class ContinuationStep(
    arity: Int,
    completion: ResultSource?,
    val caseIndex: Byte,
) : ArityFunctionBase(arity, completion), BinaryOperation {
    var target: Any? = null

    /**
     * Fixes arity at 2 with no completion.
     */
    constructor(caseIndex: Byte) : this(2, null, caseIndex)

    /**
     * Negative indexes also take the else branch, so for example -1 and 30 both become 23 and end
     * up calling loadPeers.
     */
    override fun create(completion: ResultSource?, value: Any?): ResultSource? {
        // Indexes above 22 all map to the last step
        val index: Byte = when (caseIndex.toInt()) {
            in 0..22 -> caseIndex
            else -> 23
        }
        // A fresh step holds the receiver, leaving this instance's target untouched.
        val step = ContinuationStep(2, completion, index)
        step.target = value
        return step
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (caseIndex.toInt()) {
            0 -> (target as AccountHolder).roles.fetchRoles(this)
            1 -> (target as AccountHolder).rules.getSnapshot(this)
            2 -> (target as AccountHolder).settings.loadSettings(this)
            3 -> (target as AccountHolder).accountFilters.loadAll(this)
            4 -> (target as AccountHolder).ipBlocks.blockIpAddresses(this)
            5 -> (target as ApiService).loadStatuses(this)
            6 -> (target as ApiService).loadReports(this)
            7 -> (target as ApiService).loadAccounts(this)
            8 -> (target as ApiService).loadNotes(this)
            9 -> (target as ApiService).blockEmailDomainsAll(this)
            10 -> (target as ApiService).loadEmojis(this)
            11 -> (target as ApiService).loadDomains(this)
            12 -> (target as ApiService).loadTags(this)
            13 -> (target as ApiService).loadConfig(this)
            14 -> (target as ApiService).loadInvites(this)
            15 -> (target as ApiService).loadAnnouncements(this)
            16 -> (target as ApiService).loadFilters(this)
            17 -> (target as ApiService).loadBridges(this)
            18 -> (target as ApiService).loadMedia(this)
            19 -> (target as ApiService).loadUsers(this)
            20 -> (target as ApiService).loadPolicies(this)
            21 -> (target as ApiService).loadRelays(this)
            22 -> (target as ApiService).loadInstances(this)
            else -> (target as ApiService).loadPeers(this)
        }
    }

    /**
     * Indexes 0 through 4 expect an AccountHolder, all others an ApiService; a value of another
     * type fails the cast. The new step runs once with Unit as result.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return when (caseIndex.toInt()) {
            0, 1, 2, 3, 4 -> (create(completion as ResultSource?, value as AccountHolder?) as ContinuationStep).invokeSuspend(Unit)
            else -> (create(completion as ResultSource?, value as ApiService?) as ContinuationStep).invokeSuspend(Unit)
        }
    }
}
