/*
 * Implements rule actions over the Pleroma admin API: it lists, creates, updates, deletes and
 * reorders rules, converting each response back through EntityConverter. Writes send the rule as a
 * JSON body built by toQueryParams.
 */
package unnamed

import java.net.HttpURLConnection
import com.google.gson.JsonObject

class NoteRepository(
    private val service: PleromaAdminApi,
    private val mapper: EntityConverter
) : ServerRuleActions {

    override fun ruleIds() = features

    private val features: Set<SortMode> = setOf(
        SortMode.HINT,
        SortMode.PRIORITY,
        SortMode.REORDER
    )

    override suspend fun getSnapshot(): List<Repository> {
        // Rules the converter cannot map are dropped instead of failing the whole list.
        return service.getRules().mapNotNull(EntityConverter::convertRule)
    }

    override suspend fun updateRule(note: Repository): Repository {
        // A rule without an id cannot be updated, so it fails as not found before any request is
        // sent.
        val ruleId =
            note.id ?: throw EntityConverter.Companion.errorResponse(HttpURLConnection.HTTP_NOT_FOUND, null)
        return EntityConverter.convertRule(service.updateRule(ruleId, note.toQueryParams().toJsonBody()))
            ?: throw EntityConverter.Companion.errorResponse(HttpURLConnection.HTTP_NOT_FOUND, null)
    }

    /** [createRule] under the name its continuation (PleromaRulesCreateContinuation) calls. */
    suspend fun create(note: Repository): Repository = createRule(note)

    override suspend fun createRule(note: Repository): Repository {
        return EntityConverter.convertRule(service.createRule(note.toQueryParams().toJsonBody()))
            ?: throw EntityConverter.Companion.errorResponse(HttpURLConnection.HTTP_NOT_FOUND, null)
    }

    override suspend fun deleteRule(rule: Repository) {
        rule.id?.let {
            service.deleteRule(it)
        }
    }

    override suspend fun reorderRules(rules: List<*>): List<Repository> {
        // Each rule's list position becomes its priority, and only rules whose priority differs
        // are sent. For example, a rule at index 2 with priority 5 is updated to 2.
        rules.forEachIndexed { index, rule ->
            rule as Repository
            val ruleId = rule.id ?: return@forEachIndexed
            if (rule.priority?.toInt() != index) {
                service.updateRule(ruleId, JsonObject().apply {
                    addProperty("priority", index)
                }.toJsonBody())
            }
        }
        // The rules are reloaded afterwards, so the caller gets the server's resulting state.
        return getSnapshot()
    }

    companion object {
        @JvmStatic
        fun Repository.toQueryParams(): JsonObject {
            val params = JsonObject()
            params.addProperty("text", text)
            // The hint is trimmed and a missing one is sent as an empty string, while an absent
            // priority is left out.
            params.addProperty("hint", hint?.trim() ?: "")
            priority?.let { params.addProperty("priority", it.toInt()) }
            return params
        }
    }
}
