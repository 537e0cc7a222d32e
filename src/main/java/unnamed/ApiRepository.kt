/*
 * Wraps AdminApi calls for domain-permission subscriptions, drafts and excludes, and turns the raw
 * responses into app entities through EntityConverters. Create and update calls trim their text
 * input, convert the server's reply, and report through ErrorReporter when that conversion gives
 * null, returning null instead of throwing. Calls on an existing subscription need its
 * subscriptionId and otherwise go to throwIllegalArgument. Paged listings request PAGE items each
 * and take their next cursor from the response's "max_id" link. The removesRetracted flag decides
 * whether the remove-retracted setting is sent at all.
 */
package unnamed

import com.google.gson.Gson
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import com.google.gson.reflect.TypeToken
import com.google.gson.JsonObject
import com.google.gson.JsonArray
import unnamed.Outcome.Success

/**
 * When removesRetracted is false, both createSubscription and updateSubscription send null for the
 * remove-retracted argument, whatever the subscription holds.
 */
internal class ApiRepository(
    private val api: AdminApi,
    private val gson: Gson,
    val removesRetracted: Boolean,
) : DataRepository {
    suspend fun fetchSubscriptions(
        type: SubscriptionType?,
        searchQuery: String?,
    ): AdminPage {
        // Any non-null query, even an empty one, gives an empty page with no next cursor, and no
        // api call is made.
        if (searchQuery != null) {
            return AdminPage(emptyList<Subscription>(), null)
        }

        // A null type runs one preview call per entry of SubscriptionType.ALL, in that order, and
        // concatenates the results. Entries that toFilter turns into null are dropped.
        val types = if (type != null) listOf(type) else SubscriptionType.ALL
        val list = types.flatMap { type ->
            api.previewPermissionSubscriptions(EntityConverters.permissionToString(type))
        }.mapNotNull(EntityConverters::toFilter)
        return AdminPage(list, null)
    }

    suspend fun createSubscription(subscription: Subscription): Subscription? {
        // Optional text becomes null rather than empty: title through trimToNull, and credentials
        // only when non-empty. For example, a fetchUsername of "" is sent as null.
        val id = api.createPermissionSubscription(
            EntityConverters.permissionToString(subscription.type),
            subscription.uri.trim(),
            subscription.contentType,
            subscription.title.trimToNull(),
            subscription.priority,
            subscription.run { asDraft },
            subscription.run { adoptOrphans },
            if (removesRetracted)
                subscription.run { removeRetracted }
            else null,
            subscription.run { fetchUsername?.takeIf(String::isNotEmpty) },
            subscription.run { fetchPassword?.takeIf(String::isNotEmpty) }
        ).let(EntityConverters::toFilter)
        // A null from toFilter is reported and returned as null, so the caller gets no exception.
        if (id != null) return id

        ErrorReporter.report("A subscription without its id")
        return null
    }

    suspend fun testSubscription(subscription: Subscription): Any? {
        val id = subscription.subscriptionId
        // The return after throwIllegalArgument ends the branch, so id is smart-cast to non-null
        // below.
        if (id == null) {
            Exceptions.throwIllegalArgument("The subscription isn't stored yet")
            return null
        }
        val response = api.testPermissionSubscription(id)
        // Every entry in a successful result shares this severity: BLOCK maps to SUSPEND and ALLOW
        // to NONE.
        val severity = when (subscription.type) {
            SubscriptionType.BLOCK -> Severity.SUSPEND
            SubscriptionType.ALLOW -> Severity.NONE
        }
        return when {
            response is JsonArray -> Success(response.asJsonArray.mapNotNull { element ->
                val permission = gson.fromJson<GtsDomainPermission?>(element, object : TypeToken<GtsDomainPermission>() {})
                val domain = permission?.domain
                if (permission != null && domain != null) CertificateEntry(
                    id = null,
                    severity = severity,
                    domain = domain,
                    rejectTypes = emptySet(),
                    publicComment = permission.publicComment?.takeUnless(String::isBlank),
                    privateComment = permission.privateComment?.takeUnless(String::isBlank),
                    obfuscate = permission.obfuscate == true,
                    createdAt = null,
                ) else null
            })
            // An object with an "error" key becomes TestFailure, using the non-blank string or
            // else the raw JSON text of that field. Any other shape throws WrappedRuntimeException
            // carrying the response.
            response is JsonObject && response.asJsonObject.has("error") ->
                TestFailure(error = EntityConverters.getNonBlankString(response.asJsonObject, "error") ?: response["error"].toString())
            else -> throw WrappedRuntimeException("A test of a subscription answered $response")
        }
    }

    suspend fun setSubscriptionFlag(
        subscription: Subscription,
        state: Boolean,
    ) {
        val id = subscription.subscriptionId
        if (id == null) {
            Exceptions.throwIllegalArgument("The subscription isn't stored yet")
            return
        }
        api.removePermissionSubscription(id, state)
    }

    suspend fun updateSubscription(subscription: Subscription): Subscription? {
        val id = subscription.subscriptionId
        if (id == null) {
            Exceptions.throwIllegalArgument("The subscription isn't stored yet")
            return null
        }
        // Unlike createSubscription, this sends "" for a missing title or credential instead of
        // null. The title is trimmed and the uri is trimmed too.
        val updated = api.updatePermissionSubscription(
            id,
            subscription.uri.trim(),
            subscription.contentType,
            subscription.title?.trim() ?: "",
            subscription.priority,
            subscription.asDraft,
            subscription.adoptOrphans,
            if (removesRetracted) subscription.removeRetracted else null,
            subscription.fetchUsername ?: "",
            subscription.fetchPassword ?: "",
        )
            .let(EntityConverters::toFilter)
        // As in createSubscription, a null conversion is reported and returned as null.
        if (updated != null) return updated

        ErrorReporter.report("A subscription without its id")
        return null
    }

    suspend fun setDraftState(permission: DomainPermissionDraft, state: Boolean) {
        api.removePermissionDraft(permission.id, state)
    }

    suspend fun deleteExclude(permission: DomainPermissionExclude) {
        api.getPermissionExclude(permission.id)
    }

    suspend fun fetchExcludes(searchQuery: String?): AdminPage {
        // The search query is passed through unchanged and may be null.
        val response = api.listPermissionExcludes(searchQuery, PAGE)
        // The body is cast to a list of GtsDomainPermission. Items that toHashtagUse maps to null
        // are dropped, but the unconverted body is still what findNextLinkOrNull receives.
        val body = EntityConverters.unwrapBody(response) as List<GtsDomainPermission>
        return AdminPage(
            body.mapNotNull { EntityConverters.toHashtagUse(it) },
            EntityConverters.findNextLinkOrNull(response, body, "max_id"),
        )
    }

    suspend fun createExclude(
        domain: String,
        exclusionComment: String,
    ): DomainPermissionExclude? {
        // The domain is trimmed, and an empty or blank comment is sent as null.
        val exclude = api.createPermissionExclude(domain.trim(), exclusionComment.trimToNull()).let { EntityConverters.toHashtagUse(it) }
        if (exclude != null) {
            return exclude
        }
        ErrorReporter.report("An exclude without its id")
        return null
    }

    /** fetchDrafts for a state machine's step (SessionLoadSuspend): its value, or suspended, resuming [continuation]. */
    @Suppress("UNCHECKED_CAST")
    fun openPrimary(type: SubscriptionType?, cursor: String?, continuation: Continuation<*>): Any? =
        (suspend { fetchDrafts(type, cursor) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<AdminPage>)

    /** fetchSubscriptions for a state machine's step (SessionLoadSuspend). */
    @Suppress("UNCHECKED_CAST")
    fun openSecondary(type: SubscriptionType?, cursor: String?, continuation: Continuation<*>): Any? =
        (suspend { fetchSubscriptions(type, cursor) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<AdminPage>)

    /**
     * Here the second parameter is a domain filter. openPrimary passes its cursor argument into
     * it.
     */
    suspend fun fetchDrafts(
        type: SubscriptionType?,
        domain: String?,
    ): AdminPage {
        // A null type sends a null type filter instead of a converted string.
        val response = api.listPermissionDrafts(
            type?.let { EntityConverters.permissionToString(it) },
            domain,
            PAGE,
        )
        val body = EntityConverters.unwrapBody(response) as List<GtsDomainPermission>
        return AdminPage(
            body.mapNotNull { EntityConverters.toDomainPermission(it) },
            EntityConverters.findNextLinkOrNull(response, body, "max_id"),
        )
    }

    suspend fun createDraft(permission: DomainPermissionDraft): DomainPermissionDraft? {
        // The domain is trimmed, and both comments go through trimToNull, so blank comments are
        // sent as null.
        val domainPermission = api.createPermissionDraft(
            permission.domain.trim(),
            EntityConverters.permissionToString(permission.type),
            permission.obfuscate,
            permission.publicComment.trimToNull(),
            permission.privateComment.trimToNull(),
        )
            .let(EntityConverters::toDomainPermission)
        if (domainPermission != null) return domainPermission

        ErrorReporter.report("A draft without its id")
        return null
    }

    suspend fun setDraftFlag(permission: DomainPermissionDraft, state: Boolean) {
        api.acceptPermissionDraft(permission.id, state)
    }

    companion object {
        /**
         * This page size of 50 is passed to listPermissionExcludes and listPermissionDrafts.
         */
        @Deprecated("Pagination must be checked.")
        const val PAGE = 50
    }
}
