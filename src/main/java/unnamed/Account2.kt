package unnamed

import java.util.Date

/**
 * An account as the server-admin console shows it: the public profile ([account], when the server
 * gave one) with what only moderators see (email, addresses, sign-up reason, approval and the
 * limits set on it, moderation note and tags).
 */
data class Account2(
    @JvmField val id: String,
    @JvmField val username: String,
    @JvmField val domain: String? = null,
    @JvmField val displayName: String = username,
    @JvmField val avatar: String? = null,
    @JvmField val emojis: List<CustomEmoji2>? = null,
    @JvmField val account: Account3? = null,
    @JvmField val url: String? = null,
    @JvmField val createdAt: Date? = null,
    @JvmField val lastActiveAt: Date? = null,
    @JvmField val email: String? = null,
    @JvmField val confirmed: Boolean? = null,
    @JvmField val ip: String? = null,
    @JvmField val ips: List<String>? = null,
    @JvmField val locale: String? = null,
    @JvmField val reason: String? = null,
    @JvmField val invitedById: String? = null,
    @JvmField val approved: Boolean? = null,
    @JvmField val disabled: Boolean? = null,
    @JvmField val silenced: Boolean = false,
    @JvmField val suspended: Boolean = false,
    @JvmField val sensitized: Boolean = false,
    /** Its role badges (AccountRoleBadge). */
    @JvmField val badges: List<*>? = null,
    @JvmField val tagNames: List<String> = emptyList(),
    @JvmField val note: String? = null,
    @JvmField val statusesCount: Int? = null,
    @JvmField val followersCount: Int? = null,
    @JvmField val followingCount: Int? = null,
    @JvmField val bot: Boolean = false,
    @JvmField val locked: Boolean = false,
    @JvmField val acct: String = if (domain == null) username else "$username@$domain",
) {
    /** The name the console lists the account by: its display name. */
    val name: String
        get() = displayName

    /**
     * The first thirty fields in order, those whose bit is set in [mask] taking their defaults
     * (bit 0 for [id] up to bit 29 for [locked]); [acct] is always made from the username and
     * domain.
     */
    constructor(
        id: String, username: String, domain: String?, displayName: String?, avatar: String?,
        emojis: List<CustomEmoji2>?, account: Account3?, url: String?, createdAt: Date?, lastActiveAt: Date?,
        email: String?, confirmed: Boolean?, ip: String?, ips: List<String>?, locale: String?,
        reason: String?, invitedById: String?, approved: Boolean?, disabled: Boolean?,
        silenced: Boolean, suspended: Boolean, sensitized: Boolean, badges: List<*>?,
        tagNames: List<String>?, note: String?, statusesCount: Int?, followersCount: Int?,
        followingCount: Int?, bot: Boolean, locked: Boolean, mask: Int,
    ) : this(
        id,
        username,
        if (mask and (1 shl 2) != 0) null else domain,
        if (mask and (1 shl 3) != 0 || displayName == null) username else displayName,
        if (mask and (1 shl 4) != 0) null else avatar,
        if (mask and (1 shl 5) != 0) null else emojis,
        if (mask and (1 shl 6) != 0) null else account,
        if (mask and (1 shl 7) != 0) null else url,
        if (mask and (1 shl 8) != 0) null else createdAt,
        if (mask and (1 shl 9) != 0) null else lastActiveAt,
        if (mask and (1 shl 10) != 0) null else email,
        if (mask and (1 shl 11) != 0) null else confirmed,
        if (mask and (1 shl 12) != 0) null else ip,
        if (mask and (1 shl 13) != 0) null else ips,
        if (mask and (1 shl 14) != 0) null else locale,
        if (mask and (1 shl 15) != 0) null else reason,
        if (mask and (1 shl 16) != 0) null else invitedById,
        if (mask and (1 shl 17) != 0) null else approved,
        if (mask and (1 shl 18) != 0) null else disabled,
        mask and (1 shl 19) == 0 && silenced,
        mask and (1 shl 20) == 0 && suspended,
        mask and (1 shl 21) == 0 && sensitized,
        if (mask and (1 shl 22) != 0) null else badges,
        if (mask and (1 shl 23) != 0 || tagNames == null) emptyList() else tagNames,
        if (mask and (1 shl 24) != 0) null else note,
        if (mask and (1 shl 25) != 0) null else statusesCount,
        if (mask and (1 shl 26) != 0) null else followersCount,
        if (mask and (1 shl 27) != 0) null else followingCount,
        mask and (1 shl 28) == 0 && bot,
        mask and (1 shl 29) == 0 && locked,
    )

    fun getId(): String = id

    fun getUsername(): String = username

    fun getDisplayName(): String = displayName

    fun getAcct(): String = acct

    /** The name with the server, "user@host"; a local account has no host part. */
    fun fullUsername(): String = acct

    fun getFullUsername(): String = acct

    /** The account's handle as moderation lists show and key it: its full username. */
    fun handle(): String = acct

    /** The Pleroma admin areas' name for the full username, which the admin API takes as the nickname. */
    fun fullName(): String = acct

    /** An account of this server has no domain. */
    fun isLocal(): Boolean = domain == null

    /** Whether the account is of another server than [host]. */
    fun isRemoteAccount(host: String): Boolean = domain != null && !domain.equals(host, ignoreCase = true)

    /** A local account joined this server; a remote one was only first seen here. */
    fun hasJoined(): Boolean = isLocal()

    /**
     * The line the admin accounts list shows above the join date: the e-mail address, else the
     * last address it signed in from (a choice: the code names no rule).
     */
    val summary: String? get() = email ?: ip

    /** The account's id, as the notification check names it. */
    fun accountId(): String = id

    fun createdAt(): Date? = createdAt

    fun approved(): Boolean? = approved

    /** A sign-up not yet approved. */
    fun isPending(): Boolean = approved == false

    /** A sign-up waiting for a moderator's approval: [isPending]. */
    fun isPendingApproval(): Boolean = isPending()

    /** Limited is what Mastodon's screens call silenced. */
    val limited: Boolean get() = silenced

    /** The role badges of [badges]. */
    val roles: List<AccountRoleBadge> get() = badges.orEmpty().filterIsInstance<AccountRoleBadge>()

    /** The handle with the server, "user@host": [acct]. */
    fun fullHandle(): String = acct

    /** The highest staff level among its role badges (ADMIN before MODERATOR before CUSTOM), or null. */
    val level: Role2? get() = roles.mapNotNull { it.staff }.minOrNull()

    /** The admin backends' name for [level]. */
    fun role(): Role2? = level

    fun isSuspended(): Boolean = suspended

    /** A placeholder for an account that is gone (no id): nothing can be done with it. */
    fun isHidden(): Boolean = id.isEmpty()

    /** Not hidden (the moderation model's sign-up queue keeps these). */
    fun isVisible(): Boolean = !isHidden()

    /** The address the account last came from, which the moderation model checks against the address blocks. */
    fun blockedBy(): String? = ip

    /** Whether the server told who the account is (a report's account known only by a missing id is not). */
    val resolved: Boolean get() = id.isNotEmpty()

    /** The addresses the account signed in from; none when the server gave none. */
    fun ips(): List<String> = ips.orEmpty()

    companion object {
        /**
         * A new account named by the first of [names] (as its id and username) with the moderation
         * state of [copyDefault]'s arguments, which take their defaults where their bit of [mask] is set.
         */
        @JvmStatic
        fun create(
            names: List<String>,
            unused: Any?,
            approved: Boolean?,
            silenced: Boolean,
            suspended: Boolean,
            sensitized: Boolean,
            unused2: Any?,
            note: String?,
            mask: Int,
        ): Account2 = copyDefault(Account2(names[0], names[0]), unused, approved, silenced, suspended, sensitized, unused2, note, mask)

        /**
         * A copy with the moderation state that admin actions change: [approved] (bit 17),
         * [silenced] (bit 19), [suspended] (bit 20), [sensitized] (bit 21) and [note] (bit 24)
         * take the given values where their bit of [mask] is clear and are kept where it is set.
         */
        @JvmStatic
        @JvmName("copy\$default")
        fun copyDefault(
            account: Account2,
            unused: Any?,
            approved: Boolean?,
            silenced: Boolean,
            suspended: Boolean,
            sensitized: Boolean,
            unused2: Any?,
            note: String?,
            mask: Int,
        ): Account2 = account.copy(
            approved = if (mask and (1 shl 17) != 0) account.approved else approved,
            silenced = if (mask and (1 shl 19) != 0) account.silenced else silenced,
            suspended = if (mask and (1 shl 20) != 0) account.suspended else suspended,
            sensitized = if (mask and (1 shl 21) != 0) account.sensitized else sensitized,
            note = if (mask and (1 shl 24) != 0) account.note else note,
        )
    }
}
