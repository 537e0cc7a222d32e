/*
 * Adapts the server's admin moderation log to ModerationLogService by fetching one page, filtering
 * it and turning each raw entry into an AdminLogItem. Paging uses an opaque cursor that holds the
 * last entry's second plus the ids already shown for that second. On the next call this cursor
 * widens the request size, sets the date sent to getModerationLog and drops repeated entries. The
 * total count is reported only on the first page.
 */
package unnamed

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.Date

/**
 * Has no state of its own beyond the injected service and mapper, so each loadLogs call depends
 * only on its query and cursor.
 */
@OptIn(ExperimentalStdlibApi::class)
class AdminLogFeed(
    private val service: PleromaAdminApi,
    private val mapper: EntityConverter
) : ModerationLogService {
    override val isSearchable = true

    override suspend fun loadLogs(query: LogQuery, cursor: String?): AdminPage {
        // Any query with a type set throws IllegalStateException instead of silently ignoring the
        // filter.
        check(query.type == null) { "The server's admin API doesn't list the log by action" }
        val parsedCursor = cursor?.let(LogCursor.Companion::parse)
        // Asks for extra rows to make up for entries that will be filtered out, e.g. a cursor
        // listing 3 ids gives 50 + 3 = 53.
        val requestedSize = PAGE_SIZE + (parsedCursor?.listed.orEmpty().size)
        // Blank or whitespace-only text becomes null, so no empty search is sent.
        val searchTerm = query.text?.trim()?.takeIf { it.length > 0 }
        // The cursor holds whole seconds, so it is multiplied by 1000 for Date before formatting.
        val cursorDate = parsedCursor?.let { DateParser.format(Date(it.second * 1000), false) }
        val response = service.getModerationLog(
            1,
            requestedSize,
            searchTerm,
            null,
            cursorDate
        )
        val entries = response.entries.orEmpty()
        // Skip entries that were already returned for the cursor's second
        val filteredEntries = entries.filterNot {
            parsedCursor != null &&
                parsedCursor.listed.contains((it.b() as? JsonPrimitive)?.asString)
        }
        val lastEntry = entries.lastOrNull()
        val lastTimestamp = lastEntry?.d()
        // A cursor is made only when the server filled the requested size; a shorter page means
        // there is nothing more.
        val nextCursor = lastTimestamp?.takeIf { entries.size >= requestedSize }?.let { timestamp ->
            val sameSecondEntries = entries.filter { it.d() == timestamp }
            val lastIds = sameSecondEntries
                .mapNotNull { (it.b() as? JsonPrimitive)?.asString }
            // Ids from the old cursor are kept only when the page ended in the same second, e.g.
            // cursor 120:a and a last d() of 120 with id b gives 120:b,a.
            val carriedOverIds = parsedCursor?.let {
                it.listed.takeIf { _ -> it.second == timestamp }
            }.orEmpty()
            LogCursor(timestamp, lastIds + carriedOverIds)
        }
        val items = buildList {
            for (pleromaEntry in filteredEntries) {
                // Entries whose b() is not a JSON primitive are skipped completely.
                val id = (pleromaEntry.b() as? JsonPrimitive)?.asString ?: continue
                val data = pleromaEntry.a() ?: JsonObject()
                val subjectJson = data.get("subject") as? JsonObject
                val subjectType = subjectJson?.let { EntityConverter.Companion.getStringField(it, "type") }
                var accounts = EntityConverter.parseMentions(data.get("subject"))
                // Account lookup tries several fields in turn and stops at the first one that
                // yields any account.
                if (accounts.isEmpty()) {
                    accounts = EntityConverter.parseMentions(data.get("subjects"))
                }
                if (accounts.isEmpty()) {
                    accounts = buildList {
                        for (source in data.get("nicknames")?.let(EntityConverter.Companion::toStringList).orEmpty()) {
                            val nickname = source.removePrefix("@").takeUnless(String::isBlank) ?: continue
                            add(
                                Account2(
                                    id = nickname,
                                    username = nickname.substringBefore('@'),
                                    domain = nickname.substringAfter('@', "").takeIf(String::isNotEmpty),
                                )
                            )
                        }
                    }
                }
                if (accounts.isEmpty()) {
                    accounts = EntityConverter.parseMentions(data.get("follower")).plus(
                        EntityConverter.parseMentions(data.get("followed"))
                    )
                }
                if (accounts.isEmpty()) {
                    accounts = EntityConverter.parseMentions(data.get("subject_actor"))
                }
                // A report or status subject wins over accounts; otherwise accounts are joined by
                // acct, falling back to id, and the raw target field is the last choice.
                val target = when {
                    subjectType == "report" || subjectType == "status" ->
                        EntityConverter.Companion.getStringField(subjectJson, "id")
                    accounts.isNotEmpty() ->
                        accounts.joinToString(", ") { account ->
                            account.acct.ifEmpty { account.id }
                        }
                    else -> EntityConverter.Companion.getStringField(data, "target")
                }
                add(
                    AdminLogItem(
                        id = id,
                        timestamp = pleromaEntry.d()?.let { Date(it * 1000) },
                        actor = EntityConverter.parseMentions(data.get("actor")).firstOrNull(),
                        action = EntityConverter.Companion.getStringField(data, "action").orEmpty(),
                        message = pleromaEntry.c() ?: EntityConverter.Companion.getStringField(data, "message"),
                        target = target,
                        targetAccount = accounts.firstOrNull(),
                        reportId = subjectJson?.takeIf { subjectType == "report" }?.let {
                            EntityConverter.Companion.getStringField(it, "id")
                        },
                        mentionedAccounts = accounts,
                        statusId = subjectJson?.takeIf { subjectType == "status" }?.let {
                            EntityConverter.Companion.getStringField(it, "id")
                        },
                        details = LogDetails(
                            EntityConverter.Companion.getStringField(data, "permission"),
                            data.get("tags")?.let(EntityConverter.Companion::toStringList).orEmpty(),
                            subjectJson?.takeIf {
                                // The report state is read only for report_update actions, and
                                // only when the subject is an object.
                                EntityConverter.Companion.getStringField(data, "action") == "report_update"
                            }?.let {
                                EntityConverter.Companion.getStringField(it, "state")
                            },
                            EntityConverter.Companion.getStringField(data, "text")?.takeUnless(String::isBlank),
                            EntityConverter.Companion.getStringField(data, "visibility"),
                            when (val sensitive = data.get("sensitive")) {
                                is JsonPrimitive ->
                                    if (sensitive.isBoolean) sensitive.asBoolean
                                    else sensitive.asString.toBooleanStrictOrNull()
                                else -> null
                            },
                            EntityConverter.Companion.getStringField(data, "assigned_account")
                        )
                    )
                )
            }
        }
        // The total is sent only for the first page, since later pages are requested with a
        // different size and date.
        return AdminPage(
            items,
            nextCursor?.toString(),
            if (parsedCursor != null) null else response.total
        )
    }

    // Cursor format: "<unix second>:<comma-separated ids already returned for that second>"
    private data class LogCursor(
        val second: Long,
        val listed: List<String>
    ) {
        /**
         * Duplicate ids are removed here, so carried-over ids never repeat inside the cursor.
         */
        override fun toString(): String =
            "$second:${listed.distinct().joinToString(",")}"

        companion object {
            fun parse(value: String): LogCursor? {
                // A missing or non-numeric second makes the whole cursor null, which is then
                // treated as the first page. "120" and "120:" both parse to an empty id list.
                val secondPart = value.substringBefore(':').toLongOrNull(10) ?: return null
                return LogCursor(
                    second = secondPart,
                    listed = value
                        .substringAfter(':', "")
                        .split(',')
                        .filter(String::isNotEmpty)
                )
            }
        }
    }

    private companion object {
        /**
         * Base page size; the cursor adds to it on each call after the first.
         */
        const val PAGE_SIZE = 50
    }
}
