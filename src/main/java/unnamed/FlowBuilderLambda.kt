/*
 * Builds one of four flows and pipes it into a collector sink, as a three-argument suspend block
 * whose `kind` picks the body. invoke3 makes a fresh instance with the same kind, subject and
 * value. It stores the sink (first argument) in scope and the second argument in value2, then
 * starts the instance through invokeSuspend. The first pass reads those two fields, builds the
 * flow for the kind, clears them, sets started and hands the flow to SharedHelpers.emitAll. A
 * later resume only rethrows a failed result and finishes with the unit marker.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

class FlowBuilderLambda(
    @JvmField val kind: Byte,
    completion: ResultSource,
    @JvmField val subject: Any?,
    @JvmField val value: Any?
) : ArityFunctionBase(
    3,
    completion
), TernaryOperation {
    /**
     * Stays false until the first pass has built the flow and handed it off. The resumed call
     * checks it so it goes straight to completion instead of building and emitting a second time.
     */
    @JvmField
    var started: Boolean = false

    /**
     * Collector passed as the first invoke3 argument; it is read once on the first pass and then
     * set to null.
     */
    @JvmField
    var scope: FlowSink? = null

    /**
     * Second invoke3 argument, whose type depends on kind: a page count number for 0, a query
     * string for 1, a ConfigValue for 2 and an id set for 3.
     */
    @JvmField
    var value2: Any? = null

    /**
     * The third argument is the caller's continuation and becomes the new instance's completion. A
     * new instance per call keeps started, scope and value2 separate for each collection, so this
     * object can be invoked again. The casts fix the subject and value types for each kind and
     * throw ClassCastException on a mismatch.
     */
    override fun invoke3(p1: Any?, p2: Any?, p3: Any?): Any? {
        val kind = this.kind
        val unit = UnitMarker.VALUE
        val value = this.value
        val subject = this.subject
        val sink = p1 as FlowSink
        val completion = p3 as ResultSource

        // Kinds 0 to 2 pass on their own number. Any other kind lands in else, where the new
        // instance gets kind 3 and expects an IdsState subject and a Long value.
        return when (kind.toInt()) {
            0 -> FlowBuilderLambda(
                0.toByte(),
                completion,
                subject as PageSource,
                value as PageParams
            ).also {
                it.scope = sink
                it.value2 = p2
            }.invokeSuspend(
                unit
            )
            1 -> FlowBuilderLambda(
                1.toByte(),
                completion,
                subject as FilterState,
                value as FilterMapper
            ).also {
                it.scope = sink
                it.value2 = p2
            }.invokeSuspend(
                unit
            )

            2 -> FlowBuilderLambda(
                2.toByte(),
                completion,
                subject as ConfigState,
                value as ConfigAction
            ).also {
                it.scope = sink
                it.value2 = p2
            }.invokeSuspend(
                unit
            )

            else -> FlowBuilderLambda(
                3.toByte(),
                completion,
                subject as IdsState,
                value as Long
            ).also {
                it.scope = sink
                it.value2 = p2
            }.invokeSuspend(
                unit
            )
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = UnitMarker.VALUE
        val value = this.value
        val subject = this.subject
        val suspended = SuspendState.COROUTINE_SUSPENDED

        return when (kind.toInt()) {
            0 -> {
                val source = subject as PageSource
                val sink = scope
                val received = value2

                // This is the first pass: started is still false, so the flow is built from the
                // fields that invoke3 filled in.
                if (!started) {
                    CommonUtils3.throwIfFailure(result)
                    // Kind 0 reads value2 as the page count, so a Long 20 becomes the Int 20
                    // passed to the query.
                    val count = (received as Number).toInt()
                    val mode = source.pageKey.mode
                    // The mapping table picks the branch for the page mode.
                    val branch = PageModeMappings.modeSwitch[mode.ordinal]
                    val params = value as PageParams
                    val database = params.database
                    val flow: PageFlow
                    // Branch 1 reads with pagesFrom and gives the mapper and PageFlow the flag 0.
                    // Every other mapped value reads with pagesUntil and uses the flag 1.
                    when (branch) {
                        1 -> {
                            val queries = database.queries
                            val accountId = params.accountId
                            val key = source.pageKey
                            val columns = TimelineQueries.COLUMNS
                            val data = queries.pagesFrom(
                                accountId,
                                key,
                                count,
                                null
                            )
                            val mapper = PageMapper(
                                source,
                                null,
                                0.toByte()
                            )
                            val mapped = TransformedFlow(
                                data,
                                mapper
                            )
                            flow = PageFlow(
                                mapped,
                                source,
                                0.toByte()
                            )
                        }
                        else -> {
                            val queries = database.queries
                            val accountId = params.accountId
                            val key = source.pageKey
                            val columns = TimelineQueries.COLUMNS
                            val data = queries.pagesUntil(
                                accountId,
                                key,
                                count,
                                null
                            )
                            val mapper = PageMapper(
                                source,
                                null,
                                1.toByte()
                            )
                            val mapped = TransformedFlow(
                                data,
                                mapper
                            )
                            flow = PageFlow(
                                mapped,
                                source,
                                1.toByte()
                            )
                        }
                    }

                    // The fields are cleared before emitAll so the suspended instance keeps no
                    // reference to the sink or the received argument; sink was already copied to a
                    // local. started is set before the call, so a resume after emitAll suspends
                    // takes the else branch instead of building and emitting the flow again.
                    scope = null
                    value2 = null
                    started = true
                    // emitAll gets this instance as its continuation. If it returns the suspended
                    // marker, that marker is passed up, and the later resume arrives here with
                    // started set to true.
                    if (SharedHelpers.emitAll(
                            sink,
                            flow,
                            this
                        ) === suspended
                    ) {
                        suspended
                    } else {
                        unit
                    }
                } else {
                    // On the resume path emitAll has already finished, so only a failure in the
                    // result needs surfacing.
                    CommonUtils3.throwIfFailure(
                        result
                    )
                    unit
                }
            }
            1 -> {
                val holder = subject as FilterState
                val accountId = holder.accountId
                val store = holder.store
                val sink = scope
                val received = value2

                if (!started) {
                    CommonUtils3.throwIfFailure(
                        result
                    )
                    // For kind 1, value2 is the search query; SearchKeys.forQuery turns it into
                    // the page key observed below.
                    val query = received as String
                    // Three inputs are merged here: the account's saved lists page, the current
                    // settings and the holder's filter mapped by value. The merged flow is the
                    // first input to combine, joined by the query's search pages and the holder's
                    // two sources. ListTransform builds each combined output.
                    val merged = FlowOps.merge(
                        store.database.pages.observe(
                            accountId,
                            ListStore.LISTS_KEY
                        ),
                        holder.settings.current as SettingsFlow,
                        (value as FilterMapper).map(
                            holder.filter
                        )
                    )
                    val combined = FlowCombiner.combine(
                        merged,
                        store.database.pages.observe(
                            accountId,
                            SearchKeys.forQuery(
                                query
                            )
                        ),
                        holder.firstSource,
                        holder.secondSource,
                        ListTransform(
                            holder,
                            null,
                            3.toByte()
                        )
                    )

                    scope = null
                    value2 = null
                    started = true
                    if (SharedHelpers.emitAll(
                            sink,
                            combined,
                            this
                        ) === suspended
                    ) {
                        suspended
                    } else {
                        unit
                    }
                } else {
                    CommonUtils3.throwIfFailure(
                        result
                    )
                    unit
                }
            }
            2 -> {
                val sink = scope
                val received = value2

                if (!started) {
                    CommonUtils3.throwIfFailure(
                        result
                    )
                    val configValue = received as ConfigValue
                    val config = subject as ConfigState
                    // Config changes are transformed with ConfigUpdate, which gets the state, the
                    // action from value and the received value. TaggedFlow then wraps the result
                    // with the same value and the flag 9.
                    val changes = config.changes.transform(
                        ConfigUpdate(
                            config,
                            value as ConfigAction,
                            configValue
                        )
                    )
                    val tagged = TaggedFlow(
                        changes,
                        configValue,
                        9.toByte()
                    )

                    scope = null
                    value2 = null
                    started = true
                    if (SharedHelpers.emitAll(
                            sink,
                            tagged,
                            this
                        ) === suspended
                    ) {
                        suspended
                    } else {
                        unit
                    }
                } else {
                    CommonUtils3.throwIfFailure(
                        result
                    )
                    unit
                }
            }

            else -> {
                val sink = scope
                val received = value2

                if (!started) {
                    CommonUtils3.throwIfFailure(
                        result
                    )
                    val ids = received as Set<*>

                    // An empty id set skips the database entirely and emits a ConstantFlow of
                    // EmptyItems, so no query ever runs with an empty list.
                    val br: SuspendBlock =
                        if (ids.isEmpty()) {
                            ConstantFlow(
                                EmptyItems.INSTANCE,
                                3.toByte()
                            )
                        } else {
                            val database =
                                (subject as IdsState).database
                            val accountId = value as Long
                            // The set is turned into a list before IdsQuery receives it, together
                            // with the database and the account id taken from value.
                            val list = ListUtils.toList(
                                ids
                            )

                            // The query runs over AppDatabase.defaultTables, and its result is the
                            // flow handed to emitAll.
                            database.query(
                                AppDatabase.defaultTables,
                                IdsQuery(
                                    database,
                                    accountId,
                                    list,
                                    null,
                                    1.toByte()
                                )
                            )
                        }

                    scope = null
                    value2 = null
                    started = true
                    if (SharedHelpers.emitAll(
                            sink,
                            br,
                            this
                        ) === suspended
                    ) {
                        suspended
                    } else {
                        unit
                    }
                } else {
                    CommonUtils3.throwIfFailure(
                        result
                    )
                    unit
                }
            }
        }
    }
}
