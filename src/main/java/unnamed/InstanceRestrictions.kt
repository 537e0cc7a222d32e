/*
 * Adapts an admin API that stores domain blocks and domain limits as separate records to the app's
 * restriction model. Each restriction is merged from at most one block (a suspension) and one
 * limit (policies and a content warning), and its id packs both record ids as "block:…,limit:…".
 * The constructor flags decide which severities, fields, filters, sorts and actions are offered.
 * Writes first resolve ids through getRestrictionIds, then write the block and the limit
 * separately, and rebuild the result through buildRestriction. Imports upload a JSON file; if the
 * upload fails, the table is listed to learn which domains were skipped.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import retrofit2.HttpException

class InstanceRestrictions internal constructor(
	val api: AdminApi,
	private val gson: Gson,
	private val editable: Boolean,
	val limits: Boolean,
	private val listsInstances: Boolean,
	private val purgesMedia: Boolean,
) : DomainRestrictionsAdmin {
	/**
	 * NONE is offered only with limits, because a restriction that does not suspend exists only as
	 * a limit record.
	 */
	override val severities =
		if (limits) listOf(Severity.SUSPEND, Severity.NONE)
		else listOf(Severity.SUSPEND)

	/**
	 * CONTENT_WARNING needs limit support, since only limit records carry a warning. EDIT is
	 * offered only when blocks can be updated in place, which updateRestriction also checks.
	 */
	override val fields = buildSet {
		add(CommentVisibility.PUBLIC_COMMENT)
		add(CommentVisibility.PRIVATE_COMMENT)
		add(CommentVisibility.OBFUSCATE)
		if (limits) add(CommentVisibility.CONTENT_WARNING)
		if (editable) add(CommentVisibility.EDIT)
	}
	override val allows = true
	override val allowFields =
		setOf(CommentVisibility.PUBLIC_COMMENT, CommentVisibility.PRIVATE_COMMENT)
	override val instances = listsInstances
	override val canImport = true
	/**
	 * NOT_RESPONDING and ALPHABETICAL are advertised only when listing is supported, matching what
	 * fetchInstances can translate.
	 */
	override val instanceFilters =
		if (listsInstances) setOf(AdminFilter.ALL, AdminFilter.NOT_RESPONDING)
		else setOf(AdminFilter.ALL)
	override val instanceSorts =
		if (listsInstances) {
			setOf(InstanceSort.NEWEST, InstanceSort.ALPHABETICAL)
		} else setOf(InstanceSort.NEWEST)

	/**
	 * Blocks and limits are fetched concurrently and joined by Unicode domain. Items whose domain
	 * stays null are dropped by buildRestriction.
	 */
	override suspend fun loadAll() =
		coroutineScope {
			val blocks = async { api.listDomainPermissions(BLOCKS) }
			// Without limit support the limits call is skipped, so every loaded restriction is a
			// suspension.
			val limitList = async { if (limits) api.listDomainLimits() else emptyList() }
			val limitsByDomain = limitList.await().groupBy { it.domain?.toUnicodeDomain() }
			val blockList = blocks.await()
			val blocked = blockList.mapTo(HashSet()) { it.domain?.toUnicodeDomain() }
			// Each block is paired with the first limit for its domain, and limits with no block
			// become NONE restrictions. Example: blocks {a}, limits {a, b} gives a suspended a
			// with flags and a NONE b.
			blockList.mapNotNull { buildRestriction(it, limitsByDomain[it.domain?.toUnicodeDomain()]?.firstOrNull()) } +
				limitsByDomain.filterKeys { it !in blocked }.values.mapNotNull { buildRestriction(null, it.first()) }
		}

	/**
	 * Allows that convert to null are dropped, and the rest are sorted by domain.
	 */
	override suspend fun fetchAllows() =
		api.listDomainPermissions(ALLOWS).mapNotNull { EntityConverters.toDomainBlock(it) }.sortedBy { it.domain }

	override suspend fun addAllow(allow: DomainAllow): DomainAllow? {
		val domain = allow.domain.trim()
		val public = allow.publicComment.trimToNull()
		val private = allow.privateComment.trimToNull()
		return EntityConverters.toDomainBlock(
			api.createDomainPermission(ALLOWS, domain, null, public, private)
		) ?: ErrorReporter.report("An allow without its domain")
	}

	/**
	 * Without a stored id, the allow list is searched by Unicode domain; no match throws notFound
	 * before anything is deleted.
	 */
	override suspend fun removeAllow(allow: DomainAllow) {
		val id = allow.id ?: run {
			val found = api.listDomainPermissions(ALLOWS).firstOrNull { item ->
				item.domain?.toUnicodeDomain() == allow.domain.toUnicodeDomain()
			}
			found?.id ?: throw EntityConverters.notFound("allow of ${allow.domain}")
		}
		api.deleteDomainPermission(ALLOWS, id)
	}

	/**
	 * The result shows what the server now holds, not the input: allows are re-fetched and
	 * filtered to requested minus skipped domains. Example: importing a and b with b skipped
	 * returns a's stored allow and skipped ["b"].
	 */
	override suspend fun importAllows(list: List<DomainAllow>): DomainImportResult {
		val entries = list.map {
			ImportEntry(
				it.domain.trim(),
				it.publicComment.trimToNull(),
				it.privateComment.trimToNull(),
				null
			)
		}
		// A null result from postDomains means the upload succeeded, so nothing was skipped.
		val skipped = postDomains(ALLOWS, entries) ?: Pair(emptySet<String>(), null)
		val requested = list.map { it.domain.toUnicodeDomain() }.toSet() -
				(skipped.first as Set<String>).map { it.toUnicodeDomain() }.toSet()
		val imported = fetchAllows().filter { requested.contains(it.domain.toUnicodeDomain()) }
		return DomainImportResult(ArrayList(imported), (skipped.first as Set<String>).toList(), skipped.second as String?)
	}

	/**
	 * Despite its name, this creates records: a block when suspending, a limit when isLimited
	 * holds, and possibly both for one domain. The severity check runs first, so an unsupported
	 * severity throws before any write.
	 */
	override suspend fun fetchRestriction(restriction: InstanceBlock): InstanceBlock? {
		checkSeverity(restriction)
		val publicComment = restriction.publicComment.trimToNull()
		val privateComment = restriction.privateComment.trimToNull()
		val block =
			if (restriction.severity == Severity.SUSPEND) {
				api.createDomainPermission(BLOCKS, restriction.domain.trim(), restriction.obfuscate, publicComment, privateComment)
			} else null
		val limit =
			if (isLimited(restriction)) putRestriction(restriction)
			else null
		return buildRestriction(block, limit) ?: ErrorReporter.report("A restriction without its domain")
	}

	fun checkSeverity(restriction: InstanceBlock) {
		// A null severity is never in the list, so it also throws, as does NONE when limits are
		// off.
		if (restriction.severity !in severities) {
			val what = "restrict servers as ${restriction.severity?.name?.lowercase()}"
			throw AdminApiException(what)
		}
	}

	/**
	 * All four policies are always sent, with NO_ACTION for groups that have no flag.
	 */
	suspend fun putRestriction(restriction: InstanceBlock): DomainLimit? {
		val policy = Policies.fromFields(restriction.restrictions)
		return api.createDomainLimit(
			restriction.domain.trim(),
			policy.media,
			policy.follows,
			policy.statuses,
			policy.accounts,
			restriction.warning.trimToNull(),
			restriction.publicComment.trimToNull(),
			restriction.privateComment.trimToNull()
		)
	}

	// A suspension only needs a limit when it carries flags or a content warning
	fun isLimited(restriction: InstanceBlock): Boolean {
		// A NONE restriction has no block, so it always needs a limit once limits are supported.
		if (!limits) return false
		return restriction.severity == Severity.NONE ||
				restriction.restrictions.isNotEmpty() ||
				!restriction.warning.isNullOrBlank()
	}

	/**
	 * The domain is compared in Unicode form. Obsolete records are deleted only after the new
	 * block and limit are written, so a failing write leaves the old records in place.
	 */
	override suspend fun updateRestriction(current: InstanceBlock, updated: InstanceBlock): InstanceBlock {
		if (current.domain.toUnicodeDomain() != updated.domain.toUnicodeDomain()) {
			Errors.illegalArgument("A restriction's domain can't change")
		}

		checkSeverity(updated)
		val ids = getRestrictionIds(current)
		val block =
			if (updated.severity != Severity.SUSPEND) null
			else if (ids.block == null) {
				api.createDomainPermission(BLOCKS, current.domain, updated.obfuscate, updated.publicComment.trimToNull(), updated.privateComment.trimToNull())
			} else {
				// Only changed values are sent, and null means "leave as is". Null comments count
				// as empty, so a change from null to "" sends nothing.
				val obfuscate = updated.obfuscate.takeIf { it != current.obfuscate }
				val publicComment = updated.publicComment.orEmpty().takeIf { it != current.publicComment.orEmpty() }
				val privateComment = updated.privateComment.orEmpty().takeIf { it != current.privateComment.orEmpty() }
				when {
					// With nothing changed, the block is rebuilt locally from the current values
					// and the API is not called.
					obfuscate == null && publicComment == null && privateComment == null ->
						GtsDomainPermission(ids.block, current.domain, current.publicComment, current.privateComment, current.obfuscate, current.subscriptionId, current.changed, 0)
					// Changes to an existing block need editable. Otherwise the call goes to
					// Errors.illegalState.
					editable -> api.updateDomainPermission(
						BLOCKS,
						ids.block,
						obfuscate,
						publicComment,
						privateComment
					)
					else -> Errors.illegalState("The server's admin API doesn't change domain blocks")
				}
			}

		val limit =
			if (!isLimited(updated)) null
			else if (ids.limit == null) putRestriction(updated)
			else {
				// Policies are diffed group by group. Example: current {REJECT_MEDIA}, updated
				// {REJECT_MEDIA, MUTE_ACCOUNTS} sends only accounts = "mute".
				val currentPolicy = Policies.fromFields(current.restrictions)
				val newPolicy = Policies.fromFields(updated.restrictions)
				val media = newPolicy.media.takeIf { it != currentPolicy.media }
				val follows = newPolicy.follows.takeIf { it != currentPolicy.follows }
				val statuses = newPolicy.statuses.takeIf { it != currentPolicy.statuses }
				val accounts = newPolicy.accounts.takeIf { it != currentPolicy.accounts }
				val contentWarning = updated.warning.orEmpty()
					.takeIf { it != current.warning.orEmpty() }
				val publicComment = updated.publicComment.orEmpty()
					.takeIf { it != current.publicComment.orEmpty() }
				val privateComment = updated.privateComment.orEmpty()
					.takeIf { it != current.privateComment.orEmpty() }
				// One changed value is enough to update; otherwise the limit is rebuilt locally
				// from the current values.
				if (listOf(media, follows, statuses, accounts, contentWarning, publicComment, privateComment).any { it != null }) {
					api.updateDomainLimit(
						ids.limit,
						media,
						follows,
						statuses,
						accounts,
						contentWarning,
						publicComment,
						privateComment
					)
				} else {
					DomainLimit(ids.limit, current.domain, currentPolicy.media, currentPolicy.follows, currentPolicy.statuses, currentPolicy.accounts, current.warning, current.publicComment, current.privateComment, current.changed)
				}
			}

		// Example: changing SUSPEND with flags to NONE deletes the block and keeps or creates the
		// limit.
		if (updated.severity != Severity.SUSPEND && ids.block != null)
			api.deleteDomainPermission(BLOCKS, ids.block)
		if (!isLimited(updated) && ids.limit != null)
			api.deleteDomainLimit(ids.limit)
		return buildRestriction(block, limit)
			?: ErrorReporter.report("A restriction without its domain")
	}

	override suspend fun removeRestriction(restriction: InstanceBlock) {
		val ids = getRestrictionIds(restriction)
		// The call fails only when neither id resolves. Otherwise the block is deleted first, then
		// the limit.
		if (ids.block == null && ids.limit == null) throw EntityConverters.notFound("restriction of ${restriction.domain}")
		ids.block?.let { api.deleteDomainPermission(BLOCKS, it) }
		ids.limit?.let { api.deleteDomainLimit(it) }
	}

	override suspend fun importBlocks(list: List<InstanceBlock>): DomainImportResult {
		// Every severity is checked before any upload, so one unsupported entry aborts the whole
		// import.
		list.forEach(::checkSeverity)
		val blocks = list.filter { it.severity == Severity.SUSPEND }
		val skipped = mutableSetOf<String>()
		var error: String? = null
		val entries = blocks.map {
			ImportEntry(
				it.domain.trim(),
				it.publicComment.trimToNull(),
				it.privateComment.trimToNull(),
				it.obfuscate
			)
		}
		// All suspensions go up in one file. Skipped domains and the first error message come from
		// postDomains.
		postDomains(BLOCKS, entries)?.let {
			skipped.addAll(it.first as Set<String>)
			error = it.second as String?
		}
		// Limits are created one per domain, passing over domains the block import skipped. A 409
		// is ignored; other HTTP errors mark the domain skipped and keep the first message seen,
		// and any other exception propagates.
		list.filter { isLimited(it) && it.domain.trim() !in skipped }.forEach {
			try {
				putRestriction(it)
			} catch (e: HttpException) {
				if (e.code() != CONFLICT) {
					skipped.add(it.domain)
					error = error ?: AuthErrorMapper.extractMessage(e.response()?.errorBody()?.string())
				}
			}
		}

		// The result reloads every restriction and keeps only requested domains that were not
		// skipped, all compared in Unicode form.
		val requested = list.map { it.domain.toUnicodeDomain() }.toSet() -
				skipped.map { it.toUnicodeDomain() }.toSet()
		return DomainImportResult(
			ArrayList(loadAll().filter { it.domain.toUnicodeDomain() in requested }),
			skipped.toList(),
			error
		)
	}

	/**
	 * The sort and filter are translated into query values; ALL sends no filter, and
	 * NOT_RESPONDING sends true.
	 */
	override suspend fun fetchInstances(query: InstanceQuery, next: String?): AnnouncementPage {
		if (!instances) {
			Errors.illegalState("The server's admin API doesn't list servers")
		}

		val sort = when (query.sort) {
			InstanceSort.NEWEST -> "first_seen"
			InstanceSort.ALPHABETICAL -> "alphabetical"
			else -> Errors.illegalState("The server's admin API doesn't sort servers by ${query.sort.name.lowercase()}")
		}

		val filtered = when (query.filter) {
			AdminFilter.ALL -> null
			AdminFilter.NOT_RESPONDING -> true
			else -> Errors.illegalState("The server's admin API doesn't list ${query.filter.name.lowercase()} servers")
		}

		// A blank search becomes null, so no text filter is sent.
		val search = query.text?.trim()?.lowercase()?.takeUnless { it.isEmpty() }
		val page = api.listInstances(search, sort, filtered, next, INSTANCE_PAGE)
		val dtos = EntityConverters.unwrapBody(page) as List<InstanceDto>
		val list = dtos.mapNotNull(EntityConverters::toInstanceConfig)
		// The next page is derived from the response and its items through the "max_id" key.
		val link = EntityConverters.findNextLinkOrNull(page, dtos, "max_id")
		return AnnouncementPage(list, link)
	}

	/**
	 * EXPIRE_KEYS is always offered. CLEAR_ERRORS needs listing support, a known id and recorded
	 * delivery errors, and PURGE_MEDIA needs purgesMedia.
	 */
	override fun getMediaActions(instance: ServerIdentity) = listOfNotNull(
		FederationActionType.CLEAR_ERRORS.takeIf {
			listsInstances && instance.id != null && instance.deliveryErrors.isNotEmpty()
		},
		FederationActionType.EXPIRE_KEYS,
		FederationActionType.PURGE_MEDIA.takeIf { purgesMedia }
	)

	override fun getLimitOptions(severity: Severity) =
		if (limits && severity == Severity.NONE) LIMIT_OPTIONS
		else emptySet()

	override fun getFieldsFor(severity: Severity) =
		when (severity) {
			Severity.SUSPEND -> fields - CommentVisibility.CONTENT_WARNING
			else -> fields - CommentVisibility.OBFUSCATE
		}

	/**
	 * Only one alphabetical page of up to MAX_INSTANCE_PAGE results is searched, and an exact
	 * Unicode match is required. A server outside that page gives notFound.
	 */
	override suspend fun findServer(name: String): ServerIdentity {
		if (!listsInstances) Errors.illegalState("The server's admin API doesn't show servers")
		val domain = name.toUnicodeDomain()
		return (EntityConverters.unwrapBody(api.listInstances(domain, "alphabetical", null, null, MAX_INSTANCE_PAGE)) as List<InstanceDto>)
			.firstOrNull { it.domain?.toUnicodeDomain() == domain }
			?.let(EntityConverters::toInstanceConfig)
			?: throw EntityConverters.notFound("server $name")
	}

	/**
	 * Only CLEAR_ERRORS returns the updated server, addressed by instance.id. Purging and key
	 * expiry use the domain and return null.
	 */
	override suspend fun applyMediaAction(instance: ServerIdentity, action: FederationActionType): ServerIdentity? {
		when (action) {
			FederationActionType.CLEAR_ERRORS -> {
				val domain = instance.id?.takeIf { listsInstances } ?: Errors.illegalState("The server's admin API doesn't clear errors")
				return EntityConverters.toInstanceConfig(api.clearDeliveryErrors(domain))
			}

			FederationActionType.PURGE_MEDIA -> {
				if (!purgesMedia) Errors.illegalState("The server's admin API doesn't remove the media of servers")
				api.purgeMedia(instance.domain)
			}

			FederationActionType.EXPIRE_KEYS -> {
				api.expireDomainKeys(instance.domain)
			}

			else -> Errors.illegalState("The server's admin API doesn't ${action.name.lowercase()} servers")
		}
		return null
	}

	/**
	 * Returns null after a successful upload or for an empty list; otherwise returns the set of
	 * skipped domains and the server's message, which callers cast. Only 422, 5xx and I/O failures
	 * are handled here, and other HTTP errors such as 403 are rethrown. Example: importing a, b, c
	 * fails with 500, and the table then holds a and c, giving ({b}, message).
	 */
	suspend fun postDomains(table: String, list: List<ImportEntry>): Pair<Any?, Any?>? {
		if (list.isEmpty()) return null
		val json = gson.toJson(list).toRequestBody(JSON)
		val failure: Exception
		val error: String?
		try {
			api.importDomainPermissions(table, MultipartBody.Part.createFormData("domains", "domains.json", json))
			return null
		} catch (e: HttpException) {
			if (e.code() != UNPROCESSABLE && e.code() < SERVER_ERROR) throw e
			failure = e
			error = AuthErrorMapper.extractMessage(e.response()?.errorBody()?.string())
		} catch (e: IOException) {
			failure = e
			error = null
		}

		// Find out which domains made it in despite the failed import
		val present = try {
			api.listDomainPermissions(table).mapNotNull { item -> item.domain?.toUnicodeDomain() }.toSet()
		} catch (inner: IOException) {
			// If the follow-up listing also fails, the original failure is thrown with the listing
			// error attached as suppressed.
			failure.addSuppressed(inner)
			throw failure
		} catch (inner: ApiException2) {
			failure.addSuppressed(inner)
			throw failure
		}

		// Skipped entries keep the domain string as it was sent, while the comparison uses Unicode
		// form.
		val skipped = list.map { it.domain }
			.filterNot { present.contains(it.toUnicodeDomain()) }
			.toSet()
		// If every domain turns out to be present, the import counts as a success despite the
		// error.
		return when {
			skipped.isNotEmpty() -> Pair(skipped, error)
			else -> null
		}
	}

	/**
	 * Parses the packed id, and an id with neither prefix is taken as a bare block id. Example:
	 * "block:12,limit:7" gives (12, 7), and "42" gives (42, null). A null or blank id falls back
	 * to a lookup by Unicode domain.
	 */
	suspend fun getRestrictionIds(restriction: InstanceBlock): RestrictionIds {
		val query = restriction.id
		val ids =
			if (query != null && query.isNotBlank()) {
				val parts = query.split(',')
				val block = parts.firstOrNull { it.startsWith("block:") }?.removePrefix("block:")
				val limit = parts.firstOrNull { it.startsWith("limit:") }?.removePrefix("limit:")
				if (block == null && limit == null) RestrictionIds(query, null)
				else RestrictionIds(block, limit)
			} else null
		if (ids != null) return ids
		val domain = restriction.domain.toUnicodeDomain()
		return coroutineScope(FederationIdsOfLambda(this, domain))
	}

	data class RestrictionIds(
		val block: String?,
		val limit: String?,
	) {
		/**
		 * This is the inverse of the parsing in getRestrictionIds, and it yields null when both
		 * ids are null. Example: (12, null) gives "block:12".
		 */
		fun toQuery() =
			listOfNotNull(
				block?.let(BLOCK_ID::plus),
				limit?.let(LIMIT_ID::plus)
			).joinToString(",").takeIf(String::isNotEmpty)

		companion object {
			private const val BLOCK_ID = "block:"
			private const val LIMIT_ID = "limit:"
		}
	}

	data class Policies(
		val media: String,
		val follows: String,
		val statuses: String,
		val accounts: String,
	) {
		companion object {
			/**
			 * When one group holds several flags, the first branch wins: REJECT_MEDIA over
			 * MARK_MEDIA_SENSITIVE, REJECT_ALL over REJECT_NON_MUTUAL over NEED_APPROVAL, and HIDE
			 * over WARN.
			 */
			fun fromFields(set: Set<MediaFlag>) =
				Policies(
					when {
						set.contains(MediaFlag.REJECT_MEDIA) -> "reject"
						set.contains(MediaFlag.MARK_MEDIA_SENSITIVE) -> "mark_sensitive"
						else -> NO_ACTION
					},
					when {
						set.contains(MediaFlag.FOLLOWS_REJECT_ALL) -> "reject_all"
						set.contains(MediaFlag.FOLLOWS_REJECT_NON_MUTUAL) -> "reject_non_mutual"
						set.contains(MediaFlag.FOLLOWS_NEED_APPROVAL) -> "manual_approval"
						else -> NO_ACTION
					},
					when {
						set.contains(MediaFlag.POSTS_FILTER_HIDE) -> "filter_hide"
						set.contains(MediaFlag.POSTS_FILTER_WARN) -> "filter_warn"
						else -> NO_ACTION
					},
					if (set.contains(MediaFlag.MUTE_ACCOUNTS)) "mute" else NO_ACTION
				)
		}
	}

	data class ImportEntry(
		val domain: String,
		@SerializedName("public_comment") val publicComment: String?,
		@SerializedName("private_comment") val privateComment: String?,
		val obfuscate: Boolean?,
	)

	companion object {
		const val BLOCKS = "domain_blocks"
		const val ALLOWS = "domain_allows"

		/**
		 * INSTANCE_PAGE sizes normal listing pages. MAX_INSTANCE_PAGE sizes the single page
		 * findServer searches.
		 */
		private const val INSTANCE_PAGE = 40
		private const val MAX_INSTANCE_PAGE = 100

		/**
		 * These statuses drive error handling: 422 and 500 and above lead to a reconciling
		 * listing, and 409 on a limit is ignored.
		 */
		private const val UNPROCESSABLE = 422
		private const val SERVER_ERROR = 500
		private const val CONFLICT = 409
		private const val NO_ACTION = "no_action"

		private val JSON = "application/json".toMediaType()
		private val LIMIT_OPTIONS = setOf(
			MediaFlag.REJECT_MEDIA,
			MediaFlag.MARK_MEDIA_SENSITIVE,
			MediaFlag.FOLLOWS_NEED_APPROVAL,
			MediaFlag.FOLLOWS_REJECT_NON_MUTUAL,
			MediaFlag.FOLLOWS_REJECT_ALL,
			MediaFlag.POSTS_FILTER_WARN,
			MediaFlag.POSTS_FILTER_HIDE,
			MediaFlag.MUTE_ACCOUNTS
		)

		/**
		 * Reverses the Policies mapping, so unknown policy strings add no flag. Data from the
		 * block is preferred for comments and the changed time; blank strings become null, and a
		 * result without any domain is null.
		 */
		fun buildRestriction(block: GtsDomainPermission?, limit: DomainLimit?): InstanceBlock? {
			val domain = block?.domain ?: limit?.domain ?: return null
			val id = RestrictionIds(block?.id, limit?.id).toQuery()
			// Severity follows only from the presence of a block, so a limit alone always reads
			// back as NONE.
			val action =
				if (block != null) Severity.SUSPEND
				else Severity.NONE
			val flags =
				limit?.let {
					buildSet {
						when (it.mediaPolicy) {
							"reject" -> add(MediaFlag.REJECT_MEDIA)
							"mark_sensitive" -> add(MediaFlag.MARK_MEDIA_SENSITIVE)
						}
						when (it.followsPolicy) {
							"reject_non_mutual" -> add(MediaFlag.FOLLOWS_REJECT_NON_MUTUAL)
							"reject_all" -> add(MediaFlag.FOLLOWS_REJECT_ALL)
							"manual_approval" -> add(MediaFlag.FOLLOWS_NEED_APPROVAL)
						}
						when (it.statusesPolicy) {
							"filter_warn" -> add(MediaFlag.POSTS_FILTER_WARN)
							"filter_hide" -> add(MediaFlag.POSTS_FILTER_HIDE)
						}
						if (it.accountsPolicy == "mute") add(MediaFlag.MUTE_ACCOUNTS)
					}
				}.orEmpty()
			val publicComment = (block?.publicComment ?: limit?.publicComment)?.takeIf(String::isNotBlank)
			val privateComment = (block?.privateComment ?: limit?.privateComment)?.takeIf(String::isNotBlank)
			val obfuscate = block?.obfuscate == true
			val warning = limit?.contentWarning?.takeIf(String::isNotBlank)
			val changed = block?.createdAt ?: limit?.createdAt
			val subscriptionId = block?.subscriptionId?.takeIf(String::isNotBlank)
			return InstanceBlock(id, domain, action, flags, publicComment, privateComment, obfuscate, warning, changed, subscriptionId)
		}
	}
}
