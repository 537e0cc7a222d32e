package unnamed

/**
 * The Misskey users and notes met so far, per server host, so that notes can be turned into
 * statuses without asking the server again for authors already known. Users are kept under
 * "host id" and found by handle under "host username@userHost" (hosts lowercased; a local user's
 * host is empty). [missingUsers] holds the "host id" keys of users the server did not return, so
 * they are not asked for again. No database table holds these users, so the stored lookups
 * ([load], [findFirstStored]) read the same memory.
 */
class ResultCache {
    private val users = HashMap<String, MkUser>()
    private val userIds = HashMap<String, String>()
    private val notes = HashMap<String, MisskeyNote>()

    @JvmField
    val missingUsers = HashMap<String, String>()

    @Synchronized
    fun putUser(host: String, user: MkUser) {
        users[key(host, user.id)] = user
        userIds[handleKey(host, user.username, user.host)] = user.id
    }

    /** [putUser] under the name AccountRepository gives it. */
    fun storeRecord(host: String, user: MkUser) = putUser(host, user)

    /**
     * Keeps each note, its reply and its renote. Their authors as embedded in the notes are not
     * taken as known users: those are added through [putUser] once fetched whole.
     */
    @Synchronized
    fun putNotes(host: String, notes: List<MisskeyNote>) {
        for (note in notes) putNote(host, note)
    }

    private fun putNote(host: String, note: MisskeyNote?) {
        if (note == null) return
        notes[key(host, note.id)] = note
        putNote(host, note.reply)
        putNote(host, note.renote)
    }

    @Synchronized
    fun getUser(host: String, userId: String): MkUser? = users[key(host, userId)]

    @Synchronized
    fun getNote(host: String, noteId: String): MisskeyNote? = notes[key(host, noteId)]

    /** The ID of the user known by this handle, or null. */
    @Synchronized
    fun findUserId(host: String, userName: String, userHost: String?): String? = userIds[handleKey(host, userName, userHost)]

    /** Of [userIds], the IDs of the users that are not known yet, in the order given. */
    suspend fun load(host: String, accountId: Long, userIds: Set<String>): Set<String> =
        synchronized(this) { userIds.filterTo(LinkedHashSet()) { !users.containsKey(key(host, it)) } }

    suspend fun fetchAndStore(host: String, accountId: Long, userIds: Set<String>): Set<String> = load(host, accountId, userIds)

    suspend fun findFirstStored(host: String, accountId: Long, userName: String, userHost: String?): String? = findUserId(host, userName, userHost)

    /** [loadUserId] under the name Loader calls. */
    suspend fun fetchUserId(host: String, accountId: Long, userName: String, userHost: String?): String? =
        loadUserId(host, accountId, userName, userHost)

    suspend fun loadUserId(host: String, accountId: Long, userName: String, userHost: String?): String? =
        findFirstStored(host, accountId, userName, userHost)

    companion object {
        private fun key(host: String, id: String) = "${host.lowercase()} $id"

        private fun handleKey(host: String, userName: String, userHost: String?) =
            "${host.lowercase()} ${userName.lowercase()}@${(userHost ?: "").lowercase()}"

        /**
         * Adds to [userIds] the authors of [note], its reply and its renote that [cache] neither
         * knows nor has marked missing.
         */
        @JvmStatic
        fun collectMissing(userIds: MutableSet<String>, cache: ResultCache, host: String, note: MisskeyNote?) {
            if (note == null) return
            val id = note.user?.id
            if (id != null) {
                val k = key(host, id)
                synchronized(cache) {
                    if (!cache.users.containsKey(k) && !cache.missingUsers.containsKey(k)) userIds.add(id)
                }
            }
            collectMissing(userIds, cache, host, note.reply)
            collectMissing(userIds, cache, host, note.renote)
        }
    }
}
