package unnamed

import com.google.gson.JsonObject

/** What a bulk import made ([imported]), the domains that failed ([details]) and the last failure ([message]). */
class ImportBatch<T>(
    @JvmField val message: String?,
    @JvmField val details: List<String>,
    @JvmField val imported: List<T>,
)

/** An import's summary as the import screen keeps it: the last failure, the domains that failed and the ids made. */
typealias ImportSummary = ImportOutcome

/** Where a draft body is sent (DraftApi.client). */
fun interface DraftClient {
    suspend fun send(body: JsonObject): Any?
}

/** [this] with its restrictions, allows and import outcome replaced where given (syncImports). */
fun DomainImportState.copy(
    restrictions: List<*> = this.restrictions,
    allows: List<*> = this.allows,
    outcome: ImportOutcome? = this.outcome,
): DomainImportState = DomainImportState.copy(this, false, null, null, restrictions, allows, null, false, outcome, 0x67)
