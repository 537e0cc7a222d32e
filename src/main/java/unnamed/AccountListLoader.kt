/*
 * Turns an incoming value into a flow and forwards every item of it to a collector, and serves as
 * a suspend (collector, value) function so it can be passed where such a transform lambda is
 * expected. The variant byte decides what the value must be: a nullable list query state, or a
 * pair of that state with an account bundle.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class AccountListLoader(
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val owner: RelationshipViewModel2,
    private val variant: Byte,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) = load(collector, value)

    /**
     * Builds the flow for [value] and emits all of it into [collector].
     */
    suspend fun load(collector: FlowCollector<Any?>, value: Any?) {
        val flow: Flow<Any?>
        // Variant 0 expects value to be a nullable ListQueryState, and any other variant expects a
        // Pair; a value of the wrong type throws ClassCastException at the cast.
        if (variant == 0.toByte()) {
            val accountCollection = value as ListQueryState?
            flow = if (accountCollection == null) {
                // With no query state there is no list id to page over, so a flow built from null
                // is used instead.
                ConstantFlow(null, 3)
            } else {
                val tableName = ThemeUtils.listMembersTimeline(accountCollection.listId)
                val source = accountCollection.pagingController.buildFlow(AccountQuery(owner, tableName, 0))
                MappedFlow(source, 0)
            }
        } else {
            val pair = value as Pair<*, *>
            val accountCollection = pair.first as ListQueryState?
            val tagAcctIds = (pair.second as AccountBundle).accounts?.map { tagAcct -> (tagAcct as Account3).id }

            // Both the query state and at least one account id are needed; a null or empty account
            // list falls back to a flow of an empty set.
            flow = if (accountCollection != null && !tagAcctIds.isNullOrEmpty()) {
                val timelineCache = owner.dispatcher.timelineDao
                val currentAccountId = owner.account.id
                val tableName = ThemeUtils.listMembersTimeline(accountCollection.listId)
                // Duplicate ids are dropped before the fetch, so [5, 7, 5] becomes [5, 7].
                val distinctTagAcctIds = tagAcctIds.distinct()
                timelineCache.storeRunner.run(
                    table = StoredTimelineCache.TABLE,
                    fetchAction = {
                        timelineCache.fetch(distinctTagAcctIds, currentAccountId, tableName)
                    },
                )
            } else {
                ConstantFlow(emptySet<Any?>(), 3)
            }
        }
        // emitAll suspends until the chosen flow completes, so load returns only after the
        // collector has received every item.
        collector.emitAll(flow)
    }
}
