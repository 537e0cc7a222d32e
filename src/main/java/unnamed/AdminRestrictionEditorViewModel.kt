package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import social.ree.chudsky.R

/**
 * The restriction editor's model (AdminRestrictionEditorActivity): the server's restrictions through
 * its admin client's federation area, the one the screen was opened for (its item id, a domain) and
 * the form, saved as a new restriction or over the existing one, or lifted.
 */
class AdminRestrictionEditorViewModel(savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer) :
    AdminAccountViewModel(savedStateHandle, repository, authorizer) {

    @JvmField
    val state: StateHandleFlow<EditState> = StateHandleFlow.held(EditState())

    @JvmField
    val stateFlow: StateFlow<EditState> = state.flow

    private val mutableForm = MutableStateFlow(RestrictionForm())

    @JvmField
    val form: StateFlow<RestrictionForm> = mutableForm.asStateFlow()

    private val busy = MutableStateFlow(false)

    /** True while a change runs (the screen then holds Back). */
    @JvmField
    val events: StateFlow<Boolean> = busy.asStateFlow()

    init {
        startLoading()
    }

    private fun update(change: (EditState) -> EditState) = state.set(change(state.flow.value))

    fun updateForm(change: (RestrictionForm) -> RestrictionForm) {
        mutableForm.value = change(mutableForm.value)
        if (state.flow.value.problem != null) update { it.copy(problem = null) }
    }

    fun startLoading() {
        viewModelScope.launch {
            update { it.copy(loading = true, failure = null) }
            val outcome = fetchAccountState { ready ->
                val area = ready.backend.getFederation()!!
                val apiType = ready.capabilities.softwareFamily
                val info = DomainInfo(false, false, area.allows, area.instanceDetails,
                    DomainInfo.Role(ready.permissions().permissions.contains(ModerationPermission.MANAGE_FEDERATION)),
                    area.severities, apiType, area.fields, area)
                outcomeOf { info to area.fetchInstances().map(::toBlock) }
            }
            val error = outcome.errorOrNull()
            if (error != null) {
                update { it.copy(loading = false, failure = error) }
                return@launch
            }
            @Suppress("UNCHECKED_CAST")
            val (info, list) = (outcome as Outcome.Success).value as Pair<DomainInfo, List<InstanceBlock>>
            val existing = adminItemId?.let { id -> list.firstOrNull { DomainFormatter.key(it.domain) == DomainFormatter.key(id) } }
            if (existing != null && state.flow.value.existing == null) {
                mutableForm.value = RestrictionForm(existing.domain, existing.severity, existing.restrictions,
                    existing.publicComment ?: "", existing.privateComment ?: "", existing.obfuscate, existing.warning ?: "")
            }
            update { it.copy(loading = false, federation = info, existing = existing, restrictions = list) }
        }
    }

    /** The form's problem (a text), kept in the state for the screen; null when it can be saved. */
    fun validate(): Int? {
        val edit = state.flow.value
        val form = mutableForm.value
        val problem = when {
            edit.existing == null && form.domain.isBlank() -> R.string.admin_federation_domain_missing
            edit.existing == null && edit.restrictions.any { LocaleUtil.toAscii(it.domain) == LocaleUtil.toAscii(form.domain.trim()) } ->
                R.string.admin_federation_already_restricted
            form.severity == null -> R.string.admin_federation_severity_missing
            else -> null
        }
        update { it.copy(problem = problem) }
        return problem
    }

    /** The restriction the form describes (null before the server's facts are loaded or without a severity). */
    fun buildFilter(): InstanceBlock? {
        val edit = state.flow.value
        val info = edit.federation ?: return null
        val form = mutableForm.value
        val severity = form.severity ?: return null
        val fields = info.fieldsFor(severity)
        val options = form.options.filter { it in info.optionsFor(severity) }.toSet()
        return InstanceBlock(edit.existing?.id, edit.existing?.domain ?: form.domain.trim(), severity, options,
            form.publicComment.trim().takeIf { it.isNotEmpty() && ComposeAnnotationType.PUBLIC_COMMENT in fields },
            form.privateComment.trim().takeIf { it.isNotEmpty() && ComposeAnnotationType.PRIVATE_COMMENT in fields },
            form.obfuscate && ComposeAnnotationType.OBFUSCATE in fields,
            form.contentWarning.trim().takeIf { it.isNotEmpty() && ComposeAnnotationType.CONTENT_WARNING in fields })
    }

    /** Saves the form: a new restriction, else over the existing one (removed and made again where the server cannot edit). */
    fun saveFilter() {
        val block = buildFilter() ?: return
        val existing = state.flow.value.existing
        change("save", block.domain, if (existing == null) block.severity!!.name else "updated") { area ->
            when {
                existing == null -> area.createBlock(toEntry(block))
                ComposeAnnotationType.EDIT in area.fields -> area.updateBlock(toEntry(existing), toEntry(block))
                else -> {
                    area.removeBlock(toEntry(existing))
                    area.createBlock(toEntry(block))
                }
            }
        }
    }

    fun performAction(key: String, task: RestrictionTask) {
        selectItem(key) { task.invoke() }
    }

    /** Lifts the restriction. */
    suspend fun lift(block: InstanceBlock) {
        run(block.domain, "lifted") { it.removeBlock(toEntry(block)) }
    }

    private fun change(key: String, domain: String, outcomeName: String, action: suspend (InstanceRestrictionsApi) -> Any?) {
        selectItem(key) { run(domain, outcomeName, action) }
    }

    private suspend fun run(domain: String, outcomeName: String, action: suspend (InstanceRestrictionsApi) -> Any?) {
        busy.value = true
        val outcome = fetchAccountState { ready -> outcomeOf { action(ready.backend.getFederation()!!) } }
        busy.value = false
        val error = outcome.errorOrNull()
        if (error != null) sendEvent(error) else update { it.copy(outcome = outcomeName, outcomeDomain = domain) }
    }

    private fun toBlock(entry: CertificateEntry) = InstanceBlock(entry.id, entry.domain, entry.severity,
        entry.rejectTypes.map { MediaFlag.valueOf(it.name) }.toSet(), entry.publicComment, entry.privateComment, entry.obfuscate,
        entry.warning, entry.createdAt)

    private fun toEntry(block: InstanceBlock) = CertificateEntry(block.id, block.domain, block.severity!!,
        RestrictionOption.entries.filter { option -> block.restrictions.any { it.name == option.name } }.toSet(),
        block.publicComment, block.privateComment, block.obfuscate, block.changed, block.warning)
}
