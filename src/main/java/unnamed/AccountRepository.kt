/*
 * Turns account operations into calls on the session's API. Each returned account record is stored
 * in the timeline cache under the session domain, then converted through the session's cachedCall.
 * Profile updates merge multipart form pieces into one JSON patch, uploading the avatar and banner
 * first so their ids can go into it. Handle lookup splits "@user@host", may resolve a remote
 * account, and lists it ahead of local matches. rebuildAndFetch sets session.cachedId before the
 * cached call, so any caller going through it depends on that order.
 */
package unnamed

import kotlin.text.Regex
import com.fenbevex.tusky.entity.Status
import java.util.concurrent.CancellationException
import com.google.gson.JsonObject
import com.google.gson.JsonArray
import okhttp3.RequestBody as PayloadBody
import retrofit2.Response as HttpResponse
import unnamed.Account3 as Account
import unnamed.MkUser as AccountResponse

class AccountRepository(private val session: MastodonClient) {
    private val accountApi = session.api
    @JvmField val mediaApi = session.mediaApi
    private val domain = session.domain
    private val timelineCache = session.timelineCache
    @JvmField val preferences = session.preferences

    suspend fun fetchAccount(accountId: String): Account {
        val account = session.getAccount(accountId)
        return session.cachedCall(DeferredSupplier(this, account, 1)) as Account
    }

    suspend fun updateCredentials(
        displayName: PayloadBody?,
        note: PayloadBody?,
        locked: PayloadBody?,
        avatar: FilePart?,
        banner: FilePart?,
        fieldsMap: HashMap<String, PayloadBody>?,
    ): Account {
        // Build the JSON patch for the update call
        val patch = JsonObject()
        displayName?.let { patch.addProperty("name", it.bufferToString()) }
        note?.let { patch.addProperty("description", it.bufferToString()) }
        // toBoolean gives true only for "true" in any letter case, so any other text sends false
        // rather than leaving the property out.
        locked?.let { patch.addProperty("isLocked", it.bufferToString().toBoolean()) }

        // Upload avatar/banner if present
        if (avatar != null) {
            // Uploads finish before the patch is sent, so an upload that throws stops the method
            // before updateCredentials is called.
            val upload = accountApi.uploadFile(avatar, null)
            patch.addProperty("avatarId", upload.id)
        }
        if (banner != null) {
            val upload = accountApi.uploadFile(banner, null)
            patch.addProperty("bannerId", upload.id)
        }

        // Map custom fields (fields_attributes[index][name/value]) into a fields array
        if (fieldsMap != null) {
            // A sorted map keeps fields in ascending index order: keys fields_attributes[1][name]
            // and fields_attributes[0][value] give entry 0 and then entry 1, and keys that don't
            // match the pattern are skipped.
            val byIndex = sortedMapOf<Int, JsonObject>()
            for ((key, value) in fieldsMap) {
                val m = FIELD_ATTRIBUTE_PATTERN.matchEntire(key) ?: continue
                val idx = m.groupValues[1].toInt()
                val obj = byIndex.getOrPut(idx) { JsonObject() }
                obj.addProperty(m.groupValues[2], value.bufferToString())
            }

            val fieldsArr = JsonArray()
            val entries = ArrayList<JsonObject>()
            byIndex.values.forEach { entries.add(it) }
            for (entry in entries) {
                val name = entry.get("name")?.asString.orEmpty()
                // An entry with a missing or empty name is dropped along with its value, and the
                // fields array is added to the patch even when it ends up empty.
                if (!name.isNullOrEmpty()) {
                    fieldsArr.add(entry)
                }
            }
            patch.add("fields", fieldsArr)
        }

        val acct = accountApi.updateCredentials(patch)
        return rebuildAndFetch(acct)
    }

    // Wraps updateCredentials into an HTTP response, turning API errors into error responses
    suspend fun updateCredentialsSafely(
        displayName: PayloadBody?,
        note: PayloadBody?,
        locked: PayloadBody?,
        avatar: FilePart?,
        banner: FilePart?,
        fields: HashMap<String, PayloadBody>?
    ): HttpResponse<Account> {
        // Only ApiException becomes an error response; any other exception still reaches the
        // caller.
        return try {
            val account = updateCredentials(displayName, note, locked, avatar, banner, fields)
            HttpResponse.success(account)
        } catch (e: ApiException) {
            HttpResponse.error(e.code, ErrorBody.create(e.message, null))
        }
    }

    // Falls back to the stored preferences for any value not given
    suspend fun postStatus(
        visibility: PayloadBody?,
        sensitive: PayloadBody?,
        languagePayload: PayloadBody?
    ): Account {
        val account = accountApi.verifyCredentials()
        // A missing body, an unparseable string or UNKNOWN all fall back to the stored default
        // visibility.
        val vis: Status.Visibility = visibility?.bufferToString()?.let {
            Status.Visibility.fromString(it)
        }?.takeIf { it != Status.Visibility.UNKNOWN } ?: preferences.defaultVisibility
        // toBooleanStrictOrNull accepts only exactly "true" or "false", so "TRUE" falls back to
        // the default.
        val sens: Boolean = sensitive?.let {
            it.bufferToString().toBooleanStrictOrNull()
        } ?: preferences.defaultSensitive
        // Any body is used as given, so an empty body yields an empty string, not the default
        // language.
        val lang: String? = languagePayload?.bufferToString() ?: preferences.defaultLanguage
        return session.cachedCall { account.toAccount(domain, vis, sens, lang) }
    }

    suspend fun fetchInstance(): Account {
        val account = accountApi.verifyCredentials()
        return rebuildAndFetch(account)
    }

    suspend fun searchAccounts(query: String, host: String?, limit: Int): List<Account> {
        // The API is always asked for 100 results whatever limit is; only followed accounts are
        // kept and then cut to limit, so fewer than limit may come back.
        val res = accountApi.search(query, host, limit = 100, includeAccounts = true)
        val accounts = res.filter { it.isFollowing == true }.take(limit)
        for (acct in accounts) {
            timelineCache.storeRecord(domain, acct)
        }
        return session.runBatch(accounts)
    }

    private suspend fun rebuildAndFetch(acct: AccountResponse): Account {
        timelineCache.storeRecord(domain, acct)
        session.cachedId = acct.cacheId
        return session.cachedCall(DeferredSupplier(this, acct, 0)) as Account
    }

    private companion object {
        /**
         * Group 1 is the field index and group 2 is name or value, e.g.
         * fields_attributes[2][value] gives 2 and value.
         */
        val FIELD_ATTRIBUTE_PATTERN = Regex("fields_attributes\\[([0-9]+)]\\[(name|value)]")
    }

    suspend fun searchAccountByHandle(
        handle: String,
        resolve: Boolean?,
        limit: Int?,
        following: Boolean?,
    ): List<Account> {
        val clean = handle.trim().removePrefix("@")
        val username = clean.substringBefore('@')
        val host = clean.substringAfter('@', "").ifEmpty { null }
        if (username.isEmpty()) return emptyList()
        val lim = limit ?: 20
        // The following path skips resolve and the remote lookup entirely.
        if (following == true) return searchAccounts(username, host, lim)
        // First, search for matching accounts
        val localMatches = accountApi.search(username, host, lim, includeAccounts = false)
        // If resolving is requested and the handle is not among the results, look it up remotely
        val remoteAccount: AccountResponse? = if (resolve == true && host != null) {
            val inLocalBatch = localMatches.isNotEmpty() &&
                localMatches.any { it.fullUsername.equals(clean, ignoreCase = true) }
            if (!inLocalBatch) {
                try {
                    accountApi.fetchRemoteAccount(username, host)
                } catch (e: CancellationException) {
                    throw e
                } catch (_: Exception) {
                    null
                }
            } else null
        } else null

        // Prepend remote account (if any) then local matches
        val result = listOfNotNull(remoteAccount) + localMatches
        for (acct in result) {
            timelineCache.storeRecord(domain, acct)
        }
        return session.runBatch(result)
    }
}
