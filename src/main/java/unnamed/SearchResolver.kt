/*
 * Resolves a search query against one server and returns accounts, notes converted to statuses,
 * and hashtags in a single SearchResults. searchAll trims the input, applies defaults and
 * dispatches. When resolving is requested, http(s) URLs go to search; otherwise each requested
 * category is queried on its own. search first recognizes this instance's profile, note and user
 * paths, then asks the server to resolve the URL remotely and decodes the reply by its reported
 * type. Accounts from lookups, remote resolution and searches are written to the shared account
 * cache before runBatch converts them.
 */
package unnamed

import kotlin.text.Regex
import android.net.Uri
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class SearchResolver(
	private val dependencies: MastodonClient
) {
	val api = dependencies.api
	private val cache = dependencies.accountCache
	private val domain = dependencies.domain

	suspend fun search(query: String): SearchResults {
		val uri = Uri.parse(query)
		// Only URLs whose authority matches this instance's domain, ignoring case, are checked
		// against the local path patterns; any other query goes straight to remote resolution.
		if (uri.authority.equals(domain, ignoreCase = true)) {
			val path = uri.path ?: ""
			USER_PATTERN.matchEntire(path)?.let { match ->
				val username = match.groupValues[1]
				val host = match.groupValues[2].ifEmpty { null }
				// A lookup that is swallowed as not found leaves the list, and so the result,
				// empty.
				val accounts = listOfNotNull(lookupAccount(username, host))
				accounts.forEach { account -> cache.storeRecord(domain, account) }

				return SearchResults(dependencies.runBatch(accounts), emptyList(), emptyList())
			}

			// Because matchEntire must fit the whole path, /notes/9abc matches with id 9abc, but
			// /notes/9abc/extra does not.
			NOTE_PATTERN.matchEntire(path)?.let { match ->
				val notes = listOfNotNull(callSafely { api.getNote(match.groupValues[1], false) as MisskeyNote? })
				val status = notes.map { dependencies.convertNote(it) }
				return SearchResults(emptyList(), status, emptyList())
			}

			USERS_PATTERN.matchEntire(path)?.let { match ->
				val account = listOfNotNull(callSafely {
					api.fetchUser(match.groupValues[1])
				})
				return SearchResults(dependencies.runBatch(account), emptyList(), emptyList())
			}
		}

		// Resolve the URI as a remote object and decode it by its reported type
		val resolved = callSafely { api.showActivityPub(query) as JsonObject? }
			?: return SearchResults(emptyList(), emptyList(), emptyList())
		// A missing type, or any type other than User or Note, gives empty results.
		return when (resolved.get("type")?.asString) {
			"User" -> {
				// The object field of the reply is decoded with the API's own Gson into the
				// matching model.
				val account: MkUser = api.gson.fromJson(resolved.get("object"), object : TypeToken<MkUser>() {}.type)
				cache.storeRecord(domain, account)
				SearchResults(dependencies.runBatch(listOf(account)), emptyList(), emptyList())
			}

			"Note" -> {
				val note: MisskeyNote = api.gson.fromJson(resolved.get("object"), object : TypeToken<MisskeyNote>() {}.type)
				SearchResults(emptyList(), listOf(dependencies.convertNote(note)), emptyList())
			}

			else -> SearchResults(emptyList(), emptyList(), emptyList())
		}
	}

	suspend fun searchAccounts(query: String, limit: Int, offset: Int, resolve: Boolean): List<Account3> {
		// The match is kept only when the query contains '@', so a bare word such as alice skips
		// the direct lookup.
		val match = ACCOUNT_PATTERN.matchEntire(query)
			?.takeIf { query.startsWith('@') || query.contains('@') }

		// The direct lookup runs only for the first page; a later offset pages through the general
		// search.
		if (match != null && offset == 0) {
			val username = match.groupValues[1]
			// A host equal to this instance's domain becomes null, so @alice@<own domain> is
			// looked up as local.
			val host = match.groupValues[2].ifEmpty { null }
				?.takeUnless { it.equals(domain, ignoreCase = true) }

			// Local names, and remote names when resolve is true, use lookupAccount; otherwise the
			// username search must return an exact username and host match.
			val account = if (host == null || resolve) {
				lookupAccount(username, host)
			} else {
				// Pick the exact match among the remote accounts found by username
				callSafely { api.searchByUsernameAndHost(username, host, limit, true) as List<MkUser>? }?.firstOrNull {
					it.username.equals(username, ignoreCase = true) && it.host.equals(host, ignoreCase = true)
				}
			}

			// With no exact account, control falls through to the general search rather than
			// returning empty.
			if (account != null) {
				cache.storeRecord(domain, account)
				return dependencies.runBatch(listOf(account))
			}
		}

		// Errors from this call are not wrapped by callSafely and propagate. A null reply counts
		// as no results.
		val accounts = (api.searchUsers(
			query = query,
			limit = limit,
			offset = offset
		) as List<JsonObject>? ?: emptyList()).map { api.gson.fromJson(it, MkUser::class.java) }
		accounts.forEach { cache.storeRecord(domain, it) }
		return dependencies.runBatch(accounts)
	}

	suspend fun searchAll(
		query: String?,
		type: String?,
		resolve: Boolean?,
		limit: Int?,
		offset: Int?
	): SearchResults {
		@Suppress("NAME_SHADOWING") val query = query?.trim() ?: ""
		// A null or blank query returns empty results without any API call.
		if (query.isEmpty()) return SearchResults(emptyList(), emptyList(), emptyList())

		@Suppress("NAME_SHADOWING") val limit = limit ?: 20
		@Suppress("NAME_SHADOWING") val offset = offset ?: 0
		// With resolve false, an http(s) query is searched as plain text.
		if (resolve == true && (query.startsWith("https://") || query.startsWith("http://"))) {
			return search(query)
		}

		val accounts = if (type == null || type == "accounts") {
			searchAccounts(query, limit, offset, resolve == true)
		} else {
			null
		}

		val statuses = if (type == null || type == "statuses") {
			callSafely { api.searchNotes(query, limit, offset) as List<MisskeyNote>? }?.let { dependencies.convertNotes(it) }
		} else {
			null
		}

		// The condition is inverted but follows the same rule: hashtags are searched when type is
		// null or hashtags.
		val hashtags = if (type != null && type != "hashtags") {
			null
		} else {
			callSafely { api.searchHashtags(query, limit, offset) as List<String>? }
		}

		return SearchResults(
			accounts ?: emptyList(),
			statuses ?: emptyList(),
			hashtags?.map { HashtagItem(it) } ?: emptyList()
		)
	}

	// Errors with a known HTTP status are rethrown, any other yields null
	private suspend fun <T> callSafely(block: suspend () -> T): T? = try {
		block()
	} catch (ex: ApiException) {
		if (HttpErrorCode.fromCode(ex.code()) != null) {
			throw ex
		} else {
			null
		}
	}

	/**
	 * The domain parameter shadows the class field; null means a local user.
	 */
	private suspend fun lookupAccount(username: String, domain: String?): MkUser? {
		try {
			return api.showUser(username, domain)
		} catch (ex: ApiException) {
			// FAILED_TO_RESOLVE_REMOTE_USER gives null even when it carries a known HTTP status,
			// so a remote user that cannot be resolved is treated as not found.
			val unresolved = ex.error?.code == "FAILED_TO_RESOLVE_REMOTE_USER"
			if (HttpErrorCode.fromCode(ex.code()) != null && !unresolved) {
				throw ex
			} else {
				return null
			}
		}
	}

	companion object {
		/**
		 * Username with an optional host: letters, letter numbers, enclosed letters, marks, decimal digits,
		 * connector punctuation, zero-width joiners, '.' and '-'; the host may also contain ':'.
		 */
		private val ACCOUNT_PATTERN = Regex(
			"@?([\\p{L}\\p{Nl}\\x{24B6}-\\x{24E9}\\x{1F130}-\\x{1F149}\\x{1F150}-\\x{1F169}" + "\\x{1F170}-\\x{1F189}\\p{M}\\p{Nd}\\p{Pc}\\x{200C}\\x{200D}.-]+)(?:@([\\p{L}\\p{Nl}\\x{24B6}-\\x{24E9}" + "\\x{1F130}-\\x{1F149}\\x{1F150}-\\x{1F169}\\x{1F170}-\\x{1F189}\\p{M}\\p{Nd}" + "\\p{Pc}\\x{200C}\\x{200D}.:-]+))?"
		)

		private val USER_PATTERN = Regex(
			"/@([\\p{L}\\p{Nl}\\x{24B6}-\\x{24E9}\\x{1F130}-\\x{1F149}\\x{1F150}-\\x{1F169}" + "\\x{1F170}-\\x{1F189}\\p{M}\\p{Nd}\\p{Pc}\\x{200C}\\x{200D}.-]+)(?:@([\\p{L}\\p{Nl}\\x{24B6}-\\x{24E9}" + "\\x{1F130}-\\x{1F149}\\x{1F150}-\\x{1F169}\\x{1F170}-\\x{1F189}\\p{M}\\p{Nd}" + "\\p{Pc}\\x{200C}\\x{200D}.:-]+))?/?"
		)
		private val NOTE_PATTERN = Regex("/notes/([0-9a-zA-Z]+)/?")
		private val USERS_PATTERN = Regex("/users/([0-9a-zA-Z]+)/?")
	}
}
