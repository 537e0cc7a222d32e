/*
 * Runs account moderation against a Misskey-style admin HTTP API: it decides which actions an
 * account offers, carries them out, lists and searches accounts, and counts pending sign-ups.
 * Every request goes through calls, and user records become Account2 values through mapping.
 * Capability checks shape the offered actions, the filters and the request arguments, so
 * getAccounts, getFilters and getStateName must stay in step with what the server accepts. After
 * most actions the account is re-read through withFallback, which calls fetchByName and, if that
 * fails, derives the new state locally.
 */
package unnamed

import java.net.IDN
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import unnamed.AbuseReportMapper as ModelMapper
import unnamed.AdminAction as AccountAction2
import unnamed.MkUser as MisskeyUser2
import unnamed.Role2 as Role
import unnamed.UserDetails as MisskeyUser2Detailed2
import unnamed.UserIp as MisskeyUserIp

/**
 * me is compared with account ids so that the protected-admin rule in getAccounts never blocks an
 * admin from acting on their own account.
 */
class AdminAccountRepository(
		internal val calls: ApiErrorMapper,
		internal val mapping: ModelMapper,
		private val capabilities: ServerCapabilities,
		private val me: String,
) : AccountFilterPolicy {
	/**
	 * The note is saved first, then the account is re-read; if the re-read fails, the input is
	 * returned with its note replaced.
	 */
	override suspend fun addNote(account: Account2, text: String): Account2 {
		calls.request("admin/update-user-note", Pair("userId", account.id), Pair("text", text))
		return withFallback(account) { it.copy(note = text) }
	}

	override suspend fun fetchAccounts(
			account: Account2,
			request: AccountActionRequest,
	): AccountActionResult {
		// Every endpoint below takes only the target user id.
		val params = arrayOf(Pair("userId", account.id))

		when (request.action) {
			AccountAction2.UNSENSITIZE -> calls.request("admin/unnsfw-user", *params)
			AccountAction2.SENSITIZE -> calls.request("admin/nsfw-user", *params)
			AccountAction2.SILENCE -> calls.request("admin/silence-user", *params)
			AccountAction2.UNSILENCE -> calls.request("admin/unsilence-user", *params)
			AccountAction2.SUSPEND -> calls.request("admin/suspend-user", *params)
			AccountAction2.UNSUSPEND -> calls.request("admin/unsuspend-user", *params)
			AccountAction2.APPROVE -> calls.request("admin/approve-user", *params)
			AccountAction2.REJECT -> {
				calls.request("admin/decline-user", *params)
				// A declined sign-up returns no account, the same as a deletion.
				return AccountActionResult(null)
			}
			AccountAction2.DELETE -> {
				deleteAccount(account)
				// User no longer exists
				return AccountActionResult(null)
			}
			AccountAction2.RESET_PASSWORD -> {
				// The new password comes back from the server and is returned beside the account;
				// if the re-read fails, the account comes back unchanged.
				val password = calls.callApi<PasswordReset>("admin/reset-password", *params)
						.password
				return AccountActionResult(
						withFallback(account) { it },
						password,
				)
			}
			AccountAction2.DISABLE_TWO_FACTOR -> calls.request("admin/unset-mfa", *params)
			AccountAction2.DELETE_MEDIA -> calls.request("admin/delete-all-files-of-a-user", *params)
			AccountAction2.REMOVE_AVATAR -> calls.request("admin/unset-user-avatar", *params)
			AccountAction2.REMOVE_HEADER -> calls.request("admin/unset-user-banner", *params)
			AccountAction2.GRANT_MODERATOR -> calls.request("admin/moderators/add", *params)
			AccountAction2.REVOKE_MODERATOR -> calls.request("admin/moderators/remove", *params)
			else -> unsupported(
					"The server's admin API doesn't " + request.action.name.lowercase() + " accounts"
			)
		}
		// For the remaining actions the local fallback runs applyAction, so a failed re-read still
		// shows, for example, the effect of SILENCE.
		return AccountActionResult(withFallback(account) { it.applyAction(request) })
	}

	/**
	 * Builds the action list from the account's state, its role and the server's capabilities; an
	 * account with any non-null role is never offered silence, suspend or delete.
	 */
	override fun getAccounts(account: Account2): List<AccountAction2> {
		val role = account.role()
		// A pending account gets APPROVE plus REJECT, or DELETE when declining is unsupported;
		// without approval support it falls through to the full list.
		if (account.isPending()) {
			if (capabilities.supports(Capability.ADMIN_MISSKEY_APPROVE_SIGNUPS)) {
				return listOf(AccountAction2.APPROVE, if (capabilities.supports(Capability.ADMIN_MISSKEY_DECLINE_SIGNUPS)) {
					AccountAction2.REJECT
				} else {
					AccountAction2.DELETE
				})
			}
		}

		return buildList {
			if (role == null && capabilities.supports(Capability.ADMIN_MISSKEY_SILENCE_USERS)) {
				add(if (account.silenced) AccountAction2.UNSILENCE else AccountAction2.SILENCE)
			}
			if (capabilities.supports(Capability.ADMIN_MISSKEY_NSFW_USERS)) {
				add(if (account.sensitized) AccountAction2.UNSENSITIZE else AccountAction2.SENSITIZE)
			}
			if (role == null) {
				add(if (account.suspended) AccountAction2.UNSUSPEND else AccountAction2.SUSPEND)
			}
			if (capabilities.supports(Capability.ADMIN_MISSKEY_UNSET_AVATAR)) {
				// Generated identicons are not a removable avatar
				if ((account.avatar?.length ?: 0) > 0 && !account.avatar!!.contains("/identicon/", false)) {
					add(AccountAction2.REMOVE_AVATAR)
				}
				if (!(account.account?.header.isNullOrEmpty())) {
					add(AccountAction2.REMOVE_HEADER)
				}
			}

			// Local accounts only
			if (account.isLocal()) {
				// Other admins may be protected from these actions
				if (!(role == Role.ADMIN &&
						account.id != me && capabilities.supports(
							Capability.ADMIN_MISSKEY_PROTECTED_ADMINS,
						))
				) {
					// Example: another admin's account on a server with protected admins gets
					// neither a password reset nor two-factor removal, while the same admin's own
					// account, whose id equals me, gets both.
					add(AccountAction2.RESET_PASSWORD)
					if (capabilities.supports(Capability.ADMIN_MISSKEY_UNSET_MFA)) {
						add(AccountAction2.DISABLE_TWO_FACTOR)
					}
				}
				// Moderators are only toggled on servers without roles
				if (!capabilities.supports(Capability.ADMIN_MISSKEY_ROLES) && role != Role.ADMIN) {
					// An admin gets neither toggle; a moderator gets revoke, and any other role
					// gets grant.
					add(if (role == Role.MODERATOR) {
						AccountAction2.REVOKE_MODERATOR
					} else {
						AccountAction2.GRANT_MODERATOR
					})
				}
			}

			// Media deletion is offered for every account that reaches this list, whatever its
			// role.
			add(AccountAction2.DELETE_MEDIA)
			if (role == null) {
				add(AccountAction2.DELETE)
			}
		}
	}

	/**
	 * Deletion, rejection and media deletion share one ActionError value; every other action gets
	 * the other value.
	 */
	override fun toGroup(action: AccountAction2): ActionError =
			when (action) {
				AccountAction2.DELETE,
				AccountAction2.REJECT,
				AccountAction2.DELETE_MEDIA,
				-> ActionError(47)

				else -> ActionError(63)
			}

	/**
	 * Counts local pending sign-ups by paging admin/show-users, and returns null when the server
	 * cannot approve sign-ups.
	 */
	override suspend fun loadAll(): AdminCount? {
		if (!capabilities.supports(Capability.ADMIN_MISSKEY_APPROVE_SIGNUPS)) {
			return null
		}

		// The count is only exact if a page came back short
		var count = 0
		var offset = 0
		// offset counts pages, so the requests use offsets 0, 100, 200 and so on. Example: pages
		// of 100, 100, 100 and 17 give AdminCount(317, false), while ten full pages stop at
		// AdminCount(1000, true), a count that can be lower than the real total.
		while (offset < COUNT_PAGES) {
			val pending = calls.callApi<List<MisskeyUser2>>("admin/show-users",
					Pair("limit", MAX_PAGE),
					Pair("offset", offset * MAX_PAGE),
					Pair("state", getStateName(AccountScope.PENDING)),
					Pair("origin", "local"),
			)
			count += pending.size
			if (pending.size < MAX_PAGE) {
				return AdminCount(count, false)
			}
			offset += 1
		}
		return AdminCount(count, true)
	}

	override fun isHidden(): Boolean =
		true

	override fun matchesFilter(policies: AdminPermissions, action: AccountAction2): Boolean {
		val permissions = policies.permissions
		// With roles, deleting media also needs the user deletion permission
		if (action == AccountAction2.DELETE_MEDIA) {
			// Example: on a server with roles, DELETE_MEDIA needs both DELETE_USERS and its own
			// permission; without roles it needs only its own.
			if (capabilities.supports(Capability.ADMIN_MISSKEY_ROLES) &&
					!permissions.contains(ModerationPermission.DELETE_USERS)
			) {
				return false
			}
		}
		return permissions.contains(action.permission)
	}

	/**
	 * The public record is read first, so a failure there propagates; the admin details and IP
	 * list are then merged into the mapped account.
	 */
	override suspend fun fetchByName(id: String): Account2 {
		val u = calls.callApi<MisskeyUser2>(
				"users/show", Pair("userId", id)
		)
		try {
			val detailed = calls.callApi<MisskeyUser2Detailed2>(
					"admin/show-user",
					Pair("userId", id),
			)
			return mapping.mapStatus(u, detailed, getUserIps(id))
		} catch (t: ApiHttpException) {
			// Only a permission denial is tolerated; any other HTTP error propagates.
			if (!t.isPermissionDenied) {
				throw t
			}

			var account = mapping.mapStatus(u)

			// Details of admins are hidden, so mark the account as an admin
			val message = t.error?.message
			// The message match ignores case, and the badge is added only when the mapped account
			// is not already an admin, so it never appears twice.
			if (message != null && message.contains(
							ADMIN_NOT_SHOWN, true
					) && account.role() != Role.ADMIN
			) {
				account = account.copy(
						badges = listOf(AccountRoleBadge(null, "Admin", Role.ADMIN, 5)) + account.badges,
				)
			}
			return account
		}
	}

	/**
	 * The statuses set built here is what getStateName checks, so a scope added here also becomes
	 * listable there.
	 */
	override fun getFilters(): AccountFilters =
			AccountFilters(
					setOf(
							AccountOrigin.ANY,
							AccountOrigin.LOCAL,
							AccountOrigin.REMOTE
					),
					buildSet<AccountScope> {
						add(AccountScope.ALL)
						add(AccountScope.ACTIVE)
						if (capabilities.supports(Capability.ADMIN_MISSKEY_APPROVE_SIGNUPS)) {
							add(AccountScope.PENDING)
						}
						if (capabilities.supports(Capability.ADMIN_MISSKEY_SILENCED_USERS_STATE)) {
							add(AccountScope.SILENCED)
						}
						add(AccountScope.SUSPENDED)
						add(AccountScope.STAFF)
					},
					buildSet<SearchField> {
						add(SearchField.ANY)
						add(SearchField.USERNAME)
						add(SearchField.DOMAIN)
						if (capabilities.supports(Capability.ADMIN_MISSKEY_FIND_BY_EMAIL)) {
							add(SearchField.EMAIL)
						}
					},
					setOf(
							SortOrder.NEWEST,
							SortOrder.OLDEST,
							SortOrder.RECENTLY_ACTIVE,
					)
			)

	/**
	 * Looks up one account by its email; a 404 gives an empty page and any other HTTP error
	 * propagates.
	 */
	suspend fun findByEmail(email: String): AdminPage {
		try {
			val remote = calls.callApi<MisskeyUser2>(
					"admin/accounts/find-by-email", Pair("email", email)
			)
			return AdminPage(
					listOf(mapping.mapStatus(remote)),
			)
		} catch (e: ApiHttpException) {
			return if (e.code == 404) {
				AdminPage(
						emptyList(),
				)
			} else {
				throw e
			}
		}
	}

	suspend fun withFallback(
			fallback: Account2,
			block: (Account2) -> Account2,
	): Account2 {
		try {
			return fetchByName(fallback.id)
		} catch (e: CancellationException) {
			throw e
		} catch (e: Exception) {
			// Refreshing failed, so derive the account locally
			return block(fallback)
		}
	}

	suspend fun deleteAccount(status: Account2) {
		try {
			calls.request("admin/delete-account", Pair("userId", status.id))
		} catch (t: ApiHttpException) {
			// Only the NO_SUCH_ENDPOINT error code triggers the second endpoint, and a failure
			// there propagates.
			if (t.error?.code != "NO_SUCH_ENDPOINT") {
				throw t
			}
			// Fall back to the other delete endpoint
			calls.request("admin/accounts/delete", Pair("userId", status.id))
		}
	}

	/**
	 * Any HTTP error gives null, which fetchByName passes on as the IP list; non-HTTP errors still
	 * propagate.
	 */
	suspend fun getUserIps(id: String?): List<MisskeyUserIp>? {
		try {
			return calls.callApi<List<MisskeyUserIp>>(
					"admin/get-user-ips", Pair("userId", id)
			)
		} catch (t: ApiHttpException) {
			// IP addresses are optional
			return null
		}
	}

	/**
	 * Lists one page of accounts; position is the previous page's next offset as a decimal string.
	 */
	override suspend fun postComment(request: TimelineRequest, position: String?): AdminPage {
		val username = request.query
				?.trim()
				?.takeIf { it.isNotEmpty() }
		// The email lookup ignores the other filters
		if (username != null && request.searchType == SearchField.EMAIL) {
			return findByEmail(username)
		}

		// A null or non-numeric position starts at offset 0.
		val offset = if (position != null) (position.toIntOrNull() ?: 0) else 0

		// state 1 marks the pending listing, which forces origin "local" and a different mapping
		// path below.
		val state = if (request.status == AccountScope.PENDING) 1 else 0
		val search = if (username == null) {
			Pair(null, null)
		} else if (request.searchType == SearchField.DOMAIN) {
			// A domain search sends only a hostname; for example, "Example.COM." is sent as
			// "example.com".
			Pair(null, toAsciiDomain(username))
		} else if (request.searchType == SearchField.ANY || request.searchType == SearchField.USERNAME) {
			// "@user@host" is split into the user name and the host
			val arguments: List<String> = username.removePrefix("@").split('@', limit = 2)
			Pair(
					arguments[0].lowercase(Locale.ROOT).takeIf { it.isNotEmpty() },
					arguments.getOrNull(1)?.let { toAsciiDomain(it) }
			)
		} else {
			unsupported(
					"The server's admin API doesn't look for accounts by " + request.searchType.name.lowercase()
			)
		}

		val response = calls.callApi<List<MisskeyUser2>>(
				"admin/show-users",
				Pair("limit", PAGE),
				Pair("offset", offset),
				Pair("sort", when (request.sort) {
					SortOrder.NEWEST -> "+createdAt"
					SortOrder.OLDEST -> "-createdAt"
					// Servers with roles sort by last activity and others by update time.
					SortOrder.RECENTLY_ACTIVE -> if (capabilities.supports(Capability.ADMIN_MISSKEY_ROLES)) {
						"+lastActiveDate"
					} else {
						"+updatedAt"
					}

					SortOrder.ALPHABETICAL -> unsupported(
							"The server's admin API doesn't sort accounts by name"
					)
				}),
				Pair("state", getStateName(request.status)),
				// Pending accounts are only listed as local ones
				Pair("origin", when (state) {
					1 -> "local"
					else -> when (request.origin) {
						AccountOrigin.ANY -> "combined"
						AccountOrigin.LOCAL -> "local"
						AccountOrigin.REMOTE -> "remote"
					}
				}),
				Pair("username", search.first),
				Pair("hostname", search.second),
		)

		// A full page of 40 gives the next offset, e.g. 80 + 40 gives "120"; a shorter page gives
		// null, which ends paging. Pending users go through fetchUsersWithSignUpReasons inside
		// coroutineScope, which waits for any child coroutines before the page is built.
		return AdminPage(
				if (state == 0) {
					response
							.map { mapping.mapStatus(it) }
				} else {
					coroutineScope {
							fetchUsersWithSignUpReasons(response, this@AdminAccountRepository)
					}
				},
				(offset + response.size).toString().takeIf { response.size >= PAGE },
		)
	}

	/**
	 * Throws AdminApiException for a scope that getFilters does not offer, such as PENDING or
	 * SILENCED on servers lacking those capabilities.
	 */
	fun getStateName(state: AccountScope): String {
		if (!getFilters().statuses.contains(state)) {
			throw AdminApiException("list " + state.name.lowercase() + " accounts")
		}

		return when (state) {
			AccountScope.ALL -> "all"
			AccountScope.ACTIVE -> "available"
			// Servers without the pending-state capability are asked for "approved" instead of
			// "pending".
			AccountScope.PENDING ->
				if (capabilities.supports(Capability.ADMIN_MISSKEY_PENDING_STATE)) {
					"pending"
				} else {
					"approved"
				}

			AccountScope.SILENCED -> "silenced"
			AccountScope.SUSPENDED -> "suspended"
			AccountScope.STAFF -> "adminOrModerator"
			else -> "all"
		}
	}

	companion object {
		private const val ADMIN_NOT_SHOWN = "cannot show info of admin"

		// Accounts per search page
		const val PAGE = 40

		// Accounts per page when counting pending sign-ups
		const val MAX_PAGE = 100

		// Pages requested at most when counting pending sign-ups
		const val COUNT_PAGES = 10

		// Normalizes a domain to lowercase ASCII, or null if it is empty
		private fun toAsciiDomain(domain: String): String? {
			// Trimming happens before the trailing dots are removed, so "example.com. " gives
			// "example.com", and " . " gives null.
			val d = domain.trim().trimEnd('.').lowercase(Locale.ROOT).takeIf { it.isNotEmpty() }
			return if (d == null) {
				null
			} else {
				// Non-ASCII labels become their ASCII "xn--" form; if IDN rejects the name, the
				// lowercased input is returned unchanged.
				try {
					IDN.toASCII(
							d,
							IDN.ALLOW_UNASSIGNED,
					)
				} catch (e: IllegalArgumentException) {
					d
				}
			}
		}

		private const val DETAIL_REQUESTS = 4
	}
}
