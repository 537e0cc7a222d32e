/*
 * Looks up data for account through an AccountHolder passed in as the receiver: variant 0 asks the
 * holder's lookupSource, cast to UserRolesService, for fetchUserRoles(account.id), and variant 1
 * asks its lookupStore for fetchByName(account.id). n hands the holder to q, which stores it in
 * receiver on a fresh copy, then runs u. The lookup is started with this as its continuation, so u
 * returns either the looked-up value or the suspension marker, and on resumption it returns the
 * value it is resumed with unchanged.
 */
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class RepositoryLookupCoroutine(
    @JvmField val account: Account2,
    completion: uh1?,
    @JvmField val variant: Byte
) : BaseSuspendLambda(2, completion), TwoArgFunction {
    @JvmField
    var resumed = false
    /**
     * Holds the AccountHolder from q until the lookup starts; a null holder makes the !! in u
     * throw before any lookup.
     */
    @JvmField
    var receiver: Any? = null

    override fun n(o: Any?, o1: Any?): Any? {
        val unit = KotlinUnit.a
        val accountHolder = o as AccountHolder?
        val completion = o1 as uh1
        return when (variant.toInt()) {
            0 -> (q(completion, accountHolder) as RepositoryLookupCoroutine).u(unit)
            else -> (q(completion, accountHolder) as RepositoryLookupCoroutine).u(unit)
        }
    }

    override fun q(uh: uh1, scope: Any?): uh1 {
        when (variant.toInt()) {
            0 -> {
                val repositoryLookupCoroutine = RepositoryLookupCoroutine(account, uh, 0)
                repositoryLookupCoroutine.receiver = scope
                return repositoryLookupCoroutine
            }
            else -> {
                val repositoryLookupCoroutine = RepositoryLookupCoroutine(account, uh, 1)
                repositoryLookupCoroutine.receiver = scope
                return repositoryLookupCoroutine
            }
        }
    }

    override fun u(o: Any?): Any? {
        val accountHolder = receiver as AccountHolder?
        if (resumed) {
            CoroutineFunctions.x(o)
            return o
        }
        CoroutineFunctions.x(o)
        if (variant.toInt() == 0) {
            val lookupSource = accountHolder!!.lookupSource()
            val id = account.id
            // Cleared before the lookup starts, so the holder is not held while the lookup runs.
            receiver = null
            resumed = true
            return suspend { (lookupSource as UserRolesService).fetchUserRoles(id) }.startCoroutineUninterceptedOrReturn(this)
        }
        val lookupStore = accountHolder!!.lookupStore()
        val id = account.id
        receiver = null
        resumed = true
        return suspend { lookupStore.fetchByName(id) }.startCoroutineUninterceptedOrReturn(this)
    }
}
